package com.mivaro.mobile.epa.launcher.home.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuestHomeBannerModel {

    public String mTitle;
    public String mMoreType;
    public String mMoreUrl;
    public List<CommonAdvertInfo> mImgList;

    public GuestHomeBannerModel() {
        mTitle = "";
        mMoreType = "";
        mMoreUrl = "";
        mImgList = new ArrayList<>();
    }

    /**
     * A null or empty array returns before clear(), so the previous images stay. Otherwise the
     * list is rebuilt, and entries that are not objects are skipped.
     */
    public void setContentProperty(JSONArray data) {
        if (data == null || data.length() == 0) {
            return;
        } else {
            mImgList.clear();
            int size = data.length();
            for (int i = 0; i < size; i++) {
                JSONObject obj = data.optJSONObject(i);
                if (obj != null) {
                    CommonAdvertInfo model = new CommonAdvertInfo();
                    model.setProperty(obj);
                    mImgList.add(model);
                }
            }
        }
    }

    /**
     * Null leaves the old title fields as they are. Keys that are missing become "" through
     * optString.
     */
    public void setTitleProperty(JSONObject data) {
        if (data == null) {
            return;
        }
        mTitle = data.optString("cdesc");
        mMoreType = data.optString("type");
        mMoreUrl = data.optString("url");
    }
}
