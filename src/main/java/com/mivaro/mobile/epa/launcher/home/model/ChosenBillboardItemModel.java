package com.mivaro.mobile.epa.launcher.home.model;

/**
 * 左边或者右边的item的数据信息
 */
public class ChosenBillboardItemModel {
    /**
     * 标题
     */
    public String title;
    /**
     * 商品名称
     */
    public String productName;
    /**
     * 商品描述
     */
    public String productDesc;
    /**
     * 按钮内容
     */
    public String buttonContent;
    /**
     * 活动名称
     */
    public String activityName;
    /**
     * 活动描述
     */
    public String activityDesc;

    /**
     *  跳转路径
     */
    public String url;

    /**
     *  商品ID
     */
    public String productId;



}
