package com.mivaro.mobile.epa.launcher.newhome.model;

/**
 * One content entry of the home page (banner, floor entry or content package item). Each parser
 * fills the fields its source has; the others stay null.
 */
public class BannerItem {
    public String title;
    public String subTitle;
    public String url;
    public String activityUrl;
    public String linkUrl;
    public String imageUrl;
    public String repoUrl;
    public String contentCode;
    public String contentName;
    public String contentTitle;
    public String code;
    public String cgCode;
    public String cgCodeTrace;
    public String signText;
}
