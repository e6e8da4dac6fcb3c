package com.mivaro.mobile.epa.launcher.home.model;

/**
 * 上方一个及下方两个入口的数据
 */
public class DiscountRightsItemModel {

    /**
     * Fields prefixed "up" come from the top entry, and "bottomOne" and "bottomTwo" from the two
     * lower ones. Customer ids come from "cgCode".
     */
    public String upImgUrl;
    public String upUrl;
    public String bottomOneImgUrl;
    public String bottomOneName;
    public String bottomOneUrl;
    public String bottomTwoImgUrl;
    public String bottomTwoName;
    public String bottomTwoUrl;


    /**商品ID*/
    public String upProductId;
    /**商品ID*/
    public String bottomOneProductId;
    /**商品ID*/
    public String bottomTwoProductId;
    /**商品名称*/
    public String upProductName;


    public String upCustomerId;
    public String bottomOneCustomerId;
    public String bottomTwoCustomerId;
}
