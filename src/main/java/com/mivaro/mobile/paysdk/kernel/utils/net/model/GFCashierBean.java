/*
 * Parses a simpler cashier response. responseCode and responseMsg are copied as given, and a
 * present, non-null responseData is parsed directly as JSON text into jsonObject, with no decoding
 * and no signature check.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class GFCashierBean extends ModelBean {
    private static final String TAG = GFCashierBean.class.getSimpleName();
    private String responseCode;
    /**
     * Never filled by json2Bean; only setResponseData assigns it.
     */
    private Object responseData;
    private String responseMsg;
    /**
     * Non-null after parsing: it starts as an empty object and is replaced only by a parsed
     * responseData.
     */
    private JSONObject jsonObject;

    public GFCashierBean() {
    }

    public GFCashierBean(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }



    @Override
    protected void json2Bean(JSONObject jsonObject) throws JSONException {

        //根据不同的key值去进行赋值

        //响应代码
        if (jsonObject.has("responseCode")) {
            responseCode = VoiceUtils.optJsonStringLogged(jsonObject, "responseCode");
        }
        //响应信息
        if (jsonObject.has("responseMsg")) {
            // Unlike in CashierBean, responseMsg is stored without stripQueryString.
            responseMsg = VoiceUtils.optJsonStringLogged(jsonObject, "responseMsg");
        }
        this.jsonObject = new JSONObject();
        if (jsonObject.has("responseData") && !jsonObject.isNull("responseData")) {
            try {
                String responseData = VoiceUtils.optJsonStringLogged(jsonObject, "responseData");
                // An empty responseData string leaves the empty object. Text that is not valid
                // JSON throws, and the rethrow below makes the constructor fail.
                if (!TextUtils.isEmpty(responseData)) {
                    LogUtils2.logDebug(GFCashierBean.class.getSimpleName() + " responseData", responseData);
                    this.jsonObject = new JSONObject(responseData);
                }
            } catch (JSONException ex) {
                LogUtils2.logInfo(GFCashierBean.class.getSimpleName(), "json error");
                throw new JSONException(ex.getMessage());
            }
        }
    }

	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public Object getResponseData() {
		return responseData;
	}

	public String getResponseMsg() {
		return responseMsg;
	}

	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public void setResponseData(Object responseData) {
		this.responseData = responseData;
	}

	public void setResponseMsg(String responseMsg) {
		this.responseMsg = responseMsg;
	}

}
