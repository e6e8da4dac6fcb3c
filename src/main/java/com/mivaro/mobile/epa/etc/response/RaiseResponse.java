package com.mivaro.mobile.epa.etc.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.ebuy.snsdk.util.JsonUtils;

/**
 * 用途: 提交提额单以后的返回
 * raiseCode	String	提额单编号
 * tradeTime	String	提交提额单时间
 */
public class RaiseResponse extends BaseResponse2 {


    private String raiseCode;
    private String tradeTime;

    public RaiseResponse(JSONObject json) {
        super(json);
    }


    /**
     * Only raiseCode and tradeTime are kept from the nested responseData string, and both stay
     * null when it is empty. A malformed responseData is not caught here; its JSONException
     * reaches the base constructor, which logs it.
     */
    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        String responseData = JsonUtils.getJsonString(json, "responseData");

        if (!TextUtils.isEmpty(responseData)) {
            JSONObject object = new JSONObject(responseData);
            String cardId = JsonUtils.getJsonString(object, "cardId");
            String customName = JsonUtils.getJsonString(object, "customName");
            String raiseValue = JsonUtils.getJsonString(object, "raiseValue");
            String totalValue = JsonUtils.getJsonString(object, "totalValue");
            raiseCode = JsonUtils.getJsonString(object, "raiseCode");
            String chargeNo = JsonUtils.getJsonString(object, "chargeNo");
            tradeTime = JsonUtils.getJsonString(object, "tradeTime");
        }
    }

    public String getRaiseCode() {
        return raiseCode;
    }

    public String getTradeTime() {
        return tradeTime;
    }
}
