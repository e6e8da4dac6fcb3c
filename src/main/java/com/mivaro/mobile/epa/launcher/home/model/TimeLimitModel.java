package com.mivaro.mobile.epa.launcher.home.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one time-limited advert and the floor title with its "more" link.
 */
public class TimeLimitModel {

    public CommonAdvertInfo mTimeLimitInfo;
    public String mTitle = "";
    public String mMoreType = "";
    public String mMoreUrl = "";

    public void setContentProperty(JSONArray mJsonArray) {

        if (mJsonArray == null || mJsonArray.length() == 0) {
            return;
        }

        // Only the first array element is used. If it is null, the previous mTimeLimitInfo is
        // kept.
        JSONObject mJsonObject = mJsonArray.optJSONObject(0);
        if (mJsonObject != null) {
            mTimeLimitInfo = new CommonAdvertInfo();
            mTimeLimitInfo.setProperty(mJsonObject);
        }

    }

    public void setTitleProperty(JSONObject mJsonObject) {
        if (mJsonObject == null) {
            return;
        }

        mTitle = mJsonObject.optString("cdesc");
        mMoreType = mJsonObject.optString("type");
        mMoreUrl = mJsonObject.optString("url");

    }

}
