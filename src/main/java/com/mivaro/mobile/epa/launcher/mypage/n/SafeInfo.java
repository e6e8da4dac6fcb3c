package com.mivaro.mobile.epa.launcher.mypage.n;

import org.json.JSONObject;

public class SafeInfo {
    private String imageUrl;
    private String url;
    private String message;
    private String color;
    private String isOpen;

    public SafeInfo(JSONObject jsonObject) {
        imageUrl = jsonObject.isNull("imageUrl") ? "" : jsonObject.optString("imageUrl");
        jsonObject.optString("type");
        url = jsonObject.optString("url");
        message = jsonObject.isNull("message") ? "" : jsonObject.optString("message");
        color = jsonObject.isNull("color") ? "" : jsonObject.optString("color");
        // A missing or null isOpen becomes "0". The "safe" object in MyPageDefaults has no isOpen
        // key, so it parses as "0".
        isOpen = jsonObject.isNull("isOpen") ? "0" : jsonObject.optString("isOpen");
    }

    public String getColor() {
        return color;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
