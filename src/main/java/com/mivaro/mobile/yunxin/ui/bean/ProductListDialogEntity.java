package com.mivaro.mobile.yunxin.ui.bean;

import java.io.Serializable;

/**
 * 商品选择弹框
 */
public class ProductListDialogEntity implements Serializable {

    private String cmmdtyCode;
    private String cmmdtyImg;
    private String cmmdtyName;
    private String cmmdtyUrl;
    private String price;
    private String shopCode;

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getCmmdtyImg() {
        return cmmdtyImg;
    }

    public void setCmmdtyImg(String cmmdtyImg) {
        this.cmmdtyImg = cmmdtyImg;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getCmmdtyUrl() {
        return cmmdtyUrl;
    }

    public void setCmmdtyUrl(String cmmdtyUrl) {
        this.cmmdtyUrl = cmmdtyUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
