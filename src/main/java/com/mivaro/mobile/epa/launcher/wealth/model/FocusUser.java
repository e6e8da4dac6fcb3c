package com.mivaro.mobile.epa.launcher.wealth.model;

/**
 * Tag entry held in CatalogItem's tagList.
 */
public class FocusUser {
    public String id;
    public String name;
    public String color;    // 标签的颜色值
}
