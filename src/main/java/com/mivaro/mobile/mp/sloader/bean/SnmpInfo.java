package com.mivaro.mobile.mp.sloader.bean;

import android.app.Activity;

import com.mivaro.mobile.mp.sloader.utils.JsonUtil;

import org.json.JSONObject;

/**
 * Built from a JSON object. Missing keys are handled by JsonUtil.optString.
 */
public class SnmpInfo {

    private String appid;
    private String name;
    private String iconUrl;
    private String version;
    private String ossUrl;
    private String md5code;

    /**
     * appid is not read from the JSON, so it stays null until setAppid is called.
     */
    public SnmpInfo(JSONObject jsonObj) {
        name = JsonUtil.optString(jsonObj, "name");
        iconUrl = JsonUtil.optString(jsonObj, "iconUrl");
        version = JsonUtil.optString(jsonObj, "version");
        ossUrl = JsonUtil.optString(jsonObj, "ossUrl");
        md5code = JsonUtil.optString(jsonObj, "md5code");

    }

    public String getAppid() {
        return appid;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMd5code() {
        return md5code;
    }

    public String getName() {
        return name;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * Whether the screen was started by the loader (SMPLoader or SNFMPLoader always put a "url"
     * extra, null for a load by appId), rather than with a bundle path for debugging.
     */
    public static boolean isSMPWraper(Activity activity) {
        return activity.getIntent() != null && activity.getIntent().hasExtra("url");
    }
}
