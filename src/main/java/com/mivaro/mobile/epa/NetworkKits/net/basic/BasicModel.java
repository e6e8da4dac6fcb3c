package com.mivaro.mobile.epa.NetworkKits.net.basic;

import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the JSON models. Subclasses fill their fields in setProperties, which runs inside this
 * constructor before their own field initializers. A JSONException is logged, and fields read
 * before it keep their values.
 */
public abstract class BasicModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String mCode;

    public String mErrorMsg;

    public boolean isSuccess = true;

    public BasicModel() {
    }

    public BasicModel(JSONObject jsonObject) {
        try {
            setProperties(jsonObject);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * The value under key, or "" when the key is missing.
     */
    protected String getJsonString(JSONObject json, String key) throws JSONException {
        if (json.has(key)) {
            return json.getString(key);
        }
        return "";
    }

    protected abstract void setProperties(JSONObject jsonObject) throws JSONException;
}
