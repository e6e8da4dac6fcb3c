package com.mivaro.mobile.epa.hsloan.bean;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponseBean {

    private String responseCode;

    private String responseMsg;

    private JSONObject json;

    public BaseResponseBean() {

    }

    /**
     * When several code keys are present the last check wins: ResponseCode over errorCode over
     * responseCode.
     */
    public void parseJson(JSONObject json) throws JSONException {
        this.json = json;
        if (json.has("responseCode")) {
            responseCode = json.getString("responseCode");
        }
        if (json.has("errorCode")) {
            responseCode = this.json.getString("errorCode");
        }
        if (json.has("ResponseCode")) {
            responseCode = this.json.getString("ResponseCode");
        }
        if (json.has("responseMsg")) {
            responseMsg = json.getString("responseMsg");
        }
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    /**
     * Parse errors, including a null json, are only logged. Fields parsed before the error keep
     * their values and the rest stay null.
     */
    public BaseResponseBean(JSONObject json) {
        this.json = json;
        try {
            parseJson(json);
        } catch (Exception e) {
            LogUtils.e("BasicBean", e.toString());
        }
    }

    public JSONObject getJson() {
        return json;
    }
}
