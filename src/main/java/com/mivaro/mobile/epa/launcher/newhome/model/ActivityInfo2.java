package com.mivaro.mobile.epa.launcher.newhome.model;

import org.json.JSONObject;

public class ActivityInfo2 {

    public String reserved;

    public String cover;

    public String title;

    public String subTitle;

    public String h5Url;

    // 服务器时间
    public String serverTime;

    // 活动开始时间
    public String startTime;

    // 活动结束时间
    public String overTime;

    /**
     * Times are kept as the raw strings from JSON, and missing keys become empty strings. reserved
     * is not set here.
     */
    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        cover = json.optString("cover");
        title = json.optString("title");
        subTitle = json.optString("subTitle");
        h5Url = json.optString("h5Url");
        startTime = json.optString("startTime");
        overTime = json.optString("overTime");
        serverTime = json.optString("serverTime");
    }

}
