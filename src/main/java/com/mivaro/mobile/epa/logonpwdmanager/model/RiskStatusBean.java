package com.mivaro.mobile.epa.logonpwdmanager.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户风险标记Model，风险标记，用来标记该用户在风险模块的验证结果
 */

public class RiskStatusBean {
    private String status;
    private String responseCode;
    private String responseMsg;

    /**
     * Absent keys leave fields null. A JSONException on any key stops parsing, so a malformed
     * riskType also leaves responseCode and responseMsg null.
     */
    public RiskStatusBean(JSONObject json) {
        try {
            if (json.has("status")) {
                status = json.getString("status");
            }
            if (json.has("riskType")){
                json.getString("riskType");
            }
            if (json.has("responseCode")){
                responseCode = json.getString("responseCode");
            }
            if (json.has("responseMsg")){
                responseMsg = json.getString("responseMsg");
            }
        } catch (JSONException e) {
        }
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getStatus() {
        return status;
    }
}
