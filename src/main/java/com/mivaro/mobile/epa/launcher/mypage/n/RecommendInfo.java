package com.mivaro.mobile.epa.launcher.mypage.n;

import org.json.JSONObject;

public class RecommendInfo {
    private String txt;
    private String url;
    private String icon;

    /**
     * Keys carry the recommend_ prefix, matching what RecommendDefaults writes. The "type" value
     * is read but not kept.
     */
    public RecommendInfo(JSONObject jsonObject) {
        txt = jsonObject.optString("recommend_txt");
        jsonObject.optString("type");
        url = jsonObject.optString("recommend_url");
        icon = jsonObject.optString("recommend_icon");
    }

    public String getIcon() {
        return icon;
    }

    public String getTxt() {
        return txt;
    }

    public String getUrl() {
        return url;
    }
}
