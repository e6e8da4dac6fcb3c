package com.mivaro.mobile.epa.launcher.wealth.model;

/**
 * Hot topic link listed in CatalogItem's linkList.
 */
public class HotTopic {
    public String title;
    public String url; // 文章跳转连接
}
