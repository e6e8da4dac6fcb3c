package com.mivaro.mobile.epa.etc.response;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import com.mivaro.mobile.ebuy.snsdk.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用途: 网络请求基类
 */
public class BaseResponse2 {

    protected String responseCode;

    protected String responseMsg;




    public BaseResponse2() {

    }

    /**
     * Parse failures are logged and not thrown. Fields read before the failure keep their values;
     * the rest stay null.
     */
    public BaseResponse2(JSONObject json) {
        try {
            parseJson(json);
        } catch (JSONException e) {
            LogUtils.e(BaseResponse2.class, e);
        }
    }

    /**
     * This runs from the constructor before subclass field initializers. A parsed subclass field
     * with an initializer would overwrite the parsed value. The overrides shown call super first,
     * so the base codes are set before their own fields.
     */
    protected void parseJson(JSONObject json) throws JSONException {
        responseCode = JsonUtils.getJsonString(json, "responseCode");
        responseMsg = JsonUtils.getJsonString(json, "responseMsg");

    }

    /**
     * Only the exact code "0000" counts as success; null or any other code is failure.
     */
    public boolean isSuccess(){
        return "0000".equals(responseCode);
    }


    public String getResponseMsg() {
        return responseMsg;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
