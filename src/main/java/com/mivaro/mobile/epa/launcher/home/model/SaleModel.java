package com.mivaro.mobile.epa.launcher.home.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one sale advert and the floor title with its "more" link.
 */
public class SaleModel {

    public CommonAdvertInfo mSaleInfo;
    public String mTitle ="";
    public String mMoreType ="";
    public String mMoreUrl ="";

    public void setContentProperty(JSONArray mJsonArray) {

        if (mJsonArray == null || mJsonArray.length() == 0) {
            return;
        }

        // Only the first array element is parsed. If it is null, the previous mSaleInfo is kept.
        JSONObject mJsonObject = mJsonArray.optJSONObject(0);
        if (mJsonObject != null) {
            mSaleInfo = new CommonAdvertInfo();
            mSaleInfo.setProperty(mJsonObject);
        }

    }

    public void setTitleProperty(JSONObject mJsonObject) {
        if (mJsonObject == null) {
            return;
        }

        // optString yields "" for missing keys, so the title fields never become null here.
        mTitle = mJsonObject.optString("cdesc");
        mMoreType = mJsonObject.optString("type");
        mMoreUrl = mJsonObject.optString("url");

    }

}
