package com.mivaro.mobile.epa.bankcard.model;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for beans parsed from JSON in the constructor; parse errors are logged.
 */
public abstract class JsonParseBean {

    public JsonParseBean() {

    }

    /**
     * Only a JSONException from parseJson is caught and logged. The object is still built, keeping
     * whatever fields were set before the failure.
     */
    public JsonParseBean(JSONObject json) {
        try {
            parseJson(json);
        } catch (JSONException e) {
            LogUtils.e(JsonParseBean.class, e);
        }
    }

    protected abstract void parseJson(JSONObject json) throws JSONException;
}
