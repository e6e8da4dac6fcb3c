package com.mivaro.mobile.epa.launcher.wealth.model;

/**
 * WealthIconsView sets url, pitId and title; it does not set index.
 */
public class IconTag {
    public String url;
    public String pitId;// 监测参数
    public String title;// 图标标题
    public int index;
}
