package com.mivaro.mobile.epa.launcher.home.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the welfare floor title and its list of adverts.
 */
public class WelfareModel {

    public String mTitle = "";
    public String mMoreType = "";
    public String mMoreUrl = "";
    public List<CommonAdvertInfo> mWelfareList = new ArrayList<CommonAdvertInfo>();

    public void setContentProperty(JSONArray mJsonArray) {

        // A null or empty array returns before the clear, so the old list survives. Any non-empty
        // array replaces the list completely.
        if (mJsonArray == null || mJsonArray.length() == 0) {
            return;
        }

        mWelfareList.clear();

        int size = mJsonArray.length();
        for (int index = 0; index < size; index++) {
            JSONObject mJsonObject = mJsonArray.optJSONObject(index);

            // Null elements are skipped, so the list can be shorter than the array.
            if (mJsonObject == null) {
                continue;
            }

            CommonAdvertInfo mWelfareItem = new CommonAdvertInfo();
            mWelfareItem.setProperty(mJsonObject);

            mWelfareList.add(mWelfareItem);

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
