package com.mivaro.mobile.epa.launcher.home.model;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeSelfDefineIconModel {

    private String mTimeStamp;
    private String mSelfDefinedData;

    public HomeSelfDefineIconModel(JSONObject object) {
        try {
            setProperties(object);
        } catch (JSONException e) {
        }
    }

    public String getSelfDefinedData() {
        return mSelfDefinedData;
    }

    public String getTimeStamp() {
        return mTimeStamp;
    }

    /**
     * Null input leaves both fields null. A missing timestamp becomes "0" and a missing iconConfig
     * becomes "".
     */
    public void setProperties(JSONObject object) throws JSONException {
        if (null == object) {
            return;
        }
        mTimeStamp = object.optString("timestamp", "0");
        mSelfDefinedData = object.optString("iconConfig", "");
    }
}
