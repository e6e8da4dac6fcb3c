package com.mivaro.mobile.epa.launcher.wealth.model;

/**
 * Banner entry; BannerList fills every field except type.
 */
public class HotNews {
    public String title;
    public String type;
    public String url;
    public String imgUrl;

    public String name;
    public String code;
}
