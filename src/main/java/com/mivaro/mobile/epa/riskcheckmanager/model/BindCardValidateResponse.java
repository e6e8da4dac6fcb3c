package com.mivaro.mobile.epa.riskcheckmanager.model;

import org.json.JSONObject;

/**
 * 绑卡鉴权返回类
 */
public class BindCardValidateResponse {
    public String responseCode;
    public String responseMsg;
    public String bindCardValidateId;

    public BindCardValidateResponse(JSONObject obj) {
        if(obj != null) {
            responseCode = obj.optString("responseCode");
            responseMsg = obj.optString("responseMsg");
            bindCardValidateId = obj.optString("bindCardValidateId");
        }
    }
}
