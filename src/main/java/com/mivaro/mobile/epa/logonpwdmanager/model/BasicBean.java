package com.mivaro.mobile.epa.logonpwdmanager.model;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONObject;

/**
 * 基础返回类
 */

public class BasicBean {
    private JSONObject json;
    private String responseCode;
    private String responseMsg;

    /**
     * Keeps the raw JSON for later reads. Codes stay null when their keys are absent. Parse
     * errors, including a null json, are logged and leave the remaining fields null.
     */
    public BasicBean(JSONObject json) {
        this.json = json;

        try {
            if (json.has("responseCode")) {
                this.responseCode = json.getString("responseCode");
            }
            if (json.has("responseMsg")) {
                this.responseMsg = json.getString("responseMsg");
            }
        } catch (Exception e) {
            LogUtils.e("BasicBean", e.toString());
        }
    }

    public JSONObject getJson() {
        return json;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }
}
