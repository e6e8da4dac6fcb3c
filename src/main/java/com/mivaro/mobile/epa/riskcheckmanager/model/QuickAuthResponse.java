package com.mivaro.mobile.epa.riskcheckmanager.model;

import org.json.JSONObject;

/**
 * 快捷鉴权接口返回实体类
 */
public class QuickAuthResponse {
    public String responseCode;
    public String responseMsg;
    public String quickAuthId;
    public String smsSessionId;

    public QuickAuthResponse(JSONObject obj) {
        if(obj != null) {
            responseCode = obj.optString("responseCode");
            responseMsg = obj.optString("responseMsg");
            quickAuthId = obj.optString("quickAuthId");
            smsSessionId = obj.optString("smsSessionId");
        }
    }
}
