package com.mivaro.mobile.epa.lifepaycost.view.custom_view;

/**
 * 广告数据项
 */
public class AdvertItem {
    /**
     * 标题
     */
    public String title = "";
    /**
     * 图片连接
     */
    public String imageUrl = "";
}
