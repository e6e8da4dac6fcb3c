package com.mivaro.mobile.epa.launcher.home.model;

/**
 * Filled by HomeBannerModel.setProperty. guestId comes from "customerIds" and targeturl comes from
 * "apsClickUrl".
 */
public class HomeBannerInfo {
    public String activityCode;
    public String activityName;
    public String activityUrl;
    public String pictureUrl;
    public String targeturl;
    public String guestId;
    public HomeBannerInfo() {
    }
}
