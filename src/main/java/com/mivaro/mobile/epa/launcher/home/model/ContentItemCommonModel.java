package com.mivaro.mobile.epa.launcher.home.model;

/**
 * Plain holder for one image, text and link entry. It does no parsing.
 */
public class ContentItemCommonModel {

    /**
     * 图片地址
     */
    public String imgUrl;
    /**
     * 内容文字
     */
    public String contentName;
    /**
     * 跳转链接
     */
    public String linkUrl;
}
