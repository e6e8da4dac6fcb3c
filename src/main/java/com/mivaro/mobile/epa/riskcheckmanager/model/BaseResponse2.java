package com.mivaro.mobile.epa.riskcheckmanager.model;

import org.json.JSONObject;

/**
 *  返回结果解析
 */
public class BaseResponse2 {
    public String responseCode;
    public String responseMsg;
    public JSONObject json;

    public BaseResponse2(JSONObject obj) {
        if(obj != null) {
            responseCode = obj.optString("responseCode");
            responseMsg = obj.optString("responseMsg");
            json = obj;
        }
    }
}
