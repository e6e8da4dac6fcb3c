package com.mivaro.mobile.epa.search.model;

import org.json.JSONObject;

public class DirectResult {
    /**
     * 功能
     */
    private String appFunction;

    /**
     * 功能协议
     */
    private String appUrl;

    /**
     * 功能小程序
     */
    private String appApplet;

    /**
     * 接入类型
     */
    private String joinType;

    /**
     * A null JSON object leaves every field null. Missing keys become "" through optString. An
     * absent object and an empty one therefore read differently.
     */
    public DirectResult(JSONObject jsonObject) {
        if (jsonObject != null) {
            appFunction = jsonObject.optString("appFunction");
            appUrl = jsonObject.optString("appUrl");
            joinType = jsonObject.optString("joinType");
            appApplet = jsonObject.optString("appApplet");
        }
    }

    public String getAppApplet() {
        return appApplet;
    }

    public String getAppFunction() {
        return appFunction;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getJoinType() {
        return joinType;
    }
}
