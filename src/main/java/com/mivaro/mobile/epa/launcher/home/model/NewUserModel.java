package com.mivaro.mobile.epa.launcher.home.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the new-user banner entries parsed from a JSON array.
 */
public class NewUserModel {
    public List<HomeBannerInfo> mUserInfoList = new ArrayList<HomeBannerInfo>();

    public void setProperty(JSONArray mJsonArray) {
        // A null or empty array returns before the clear, so the previous list is kept.
        if (mJsonArray == null || mJsonArray.length() == 0) {
            return;
        }

        mUserInfoList.clear();

        int size = mJsonArray.length();
        for (int index = 0; index < size; index++) {
            JSONObject mJsonObject = mJsonArray.optJSONObject(index);
            if (mJsonObject == null) {
                continue;
            }

            HomeBannerInfo mUserInfo = new HomeBannerInfo();
            mUserInfo.activityCode = mJsonObject.optString("activityCode");
            mUserInfo.activityUrl = mJsonObject.optString("activityUrl");
            mUserInfo.pictureUrl = mJsonObject.optString("pictureUrl");
            mUserInfo.activityName = mJsonObject.optString("activityName");
            // The "customerIds" value is stored in guestId.
            mUserInfo.guestId = mJsonObject.optString("customerIds");
            mUserInfoList.add(mUserInfo);
        }
    }
}
