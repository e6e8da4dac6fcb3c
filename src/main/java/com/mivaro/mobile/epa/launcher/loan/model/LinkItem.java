package com.mivaro.mobile.epa.launcher.loan.model;

import org.json.JSONObject;

public class LinkItem {
    private String imgUrl;
    private String name;
    private String url;

    public void loadFromJson(JSONObject obj) {
        if (obj == null)
            return;
        // Missing keys give "", not null.
        imgUrl = obj.optString("imgUrl");
        name = obj.optString("name");
        obj.optString("cgCode");
        obj.optString("key");
        url = obj.optString("url");
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
