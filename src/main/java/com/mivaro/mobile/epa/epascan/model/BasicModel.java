package com.mivaro.mobile.epa.epascan.model;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses fill their fields in setProperties, which runs inside this constructor before their
 * own field initializers, so a subclass must not give parsed fields an initial value. A
 * JSONException is logged, and fields read before it keep their values.
 */
public abstract class BasicModel {

    public String mCode;

    public String mErrorMsg;

    public boolean isSuccess = true;

    public BasicModel() {

    }

    public BasicModel(JSONObject jsonObject) {
        try {
            setProperties(jsonObject);
        } catch (JSONException e) {
            LogUtils.e(BasicModel.class, e);
        }
    }

    protected String getJsonString(JSONObject json, String key) throws JSONException {
        if (json.has(key)) {
            return json.getString(key);
        } else {
            return "";
        }
    }

    protected abstract void setProperties(JSONObject jsonObject) throws JSONException;
}
