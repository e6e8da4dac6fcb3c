package com.mivaro.mobile.epa.search.model;

import org.json.JSONObject;

/**
 * Wraps the appOpeResult object. A null JSON object leaves appFunction null, while a missing key
 * gives "".
 */
public class AppOperation {

    /**
     * 功能
     */
    private String appFunction;

    public String getAppFunction() {
        return appFunction;
    }

    public AppOperation(JSONObject jsonObject) {
        if (jsonObject != null) {
            appFunction = jsonObject.optString("appFunction");
        }
    }

}
