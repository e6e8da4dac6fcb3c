package com.mivaro.mobile.epa.launcher.home.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeBannerModel {

    public List<HomeBannerInfo> mImgList;

    public HomeBannerModel() {
        mImgList = new ArrayList<HomeBannerInfo>();
    }

    /**
     * A null or empty array keeps the previous list. Otherwise the list is replaced, entries that
     * are not objects are skipped, and missing keys become "".
     */
    public void setProperty(JSONArray data) {
        if (data == null || data.length() == 0) {
            return;
        } else {
            mImgList.clear();
            int size = data.length();
            for (int i = 0; i < size; i++) {
                JSONObject obj = data.optJSONObject(i);
                if (obj != null) {
                    HomeBannerInfo model = new HomeBannerInfo();
                    model.activityCode = obj.optString("activityCode");
                    model.activityUrl = obj.optString("activityUrl");
                    model.pictureUrl = obj.optString("pictureUrl");
                    model.activityName = obj.optString("activityName");
                    // These two field names differ from the JSON keys they are read from.
                    model.guestId = obj.optString("customerIds");
                    model.targeturl = obj.optString("apsClickUrl");
                    mImgList.add(model);
                }
            }
        }
    }
}
