package com.mivaro.mobile.epa.launcher.home.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐模块
 */
public class EBuyModel {

    public CommonAdvertInfo mEBuyInfo;

    /**
     * These start as "" so readers get empty strings before setTitleProperty runs.
     */
    public String mTitle = "";
    public String mMoreType = "";
    public String mMoreUrl = "";

    /**
     * 推荐内容，取第一条
     */
    public void setContentProperty(JSONArray jsonArray) {
        // Only the first entry is used. A null or empty array, or a non-object first entry, leaves
        // mEBuyInfo as it was.
        if (null != jsonArray && jsonArray.length() != 0) {
            JSONObject obj = jsonArray.optJSONObject(0);
            if (null != obj) {
                mEBuyInfo = new CommonAdvertInfo();
                mEBuyInfo.setProperty(obj);
            }
        }
    }


    /**
     * Json 数据解析
     */
    public void setTitleProperty(JSONObject json) {
        if (json == null) {
            return;
        }

        mTitle = json.optString("cdesc");
        mMoreType = json.optString("type");
        mMoreUrl = json.optString("url");
    }
}
