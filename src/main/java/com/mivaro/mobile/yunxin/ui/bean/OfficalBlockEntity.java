package com.mivaro.mobile.yunxin.ui.bean;

import java.io.Serializable;

/**
 * 官方板块
 */
public class OfficalBlockEntity implements Serializable {

    private String bgImage;
    private String officalDesc;
    private String officalFeedId;
    private String officalImage;
    private String officalName;
    private int officalShowNum;
    private String officalType;
    private String shopId;
    private String thirdPartyId;

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public String getOfficalDesc() {
        return officalDesc;
    }

    public void setOfficalDesc(String officalDesc) {
        this.officalDesc = officalDesc;
    }

    public String getOfficalFeedId() {
        return officalFeedId;
    }

    public void setOfficalFeedId(String officalFeedId) {
        this.officalFeedId = officalFeedId;
    }

    public String getOfficalImage() {
        return officalImage;
    }

    public void setOfficalImage(String officalImage) {
        this.officalImage = officalImage;
    }

    public String getOfficalName() {
        return officalName;
    }

    public void setOfficalName(String officalName) {
        this.officalName = officalName;
    }

    public int getOfficalShowNum() {
        return officalShowNum;
    }

    public void setOfficalShowNum(int officalShowNum) {
        this.officalShowNum = officalShowNum;
    }

    public String getOfficalType() {
        return officalType;
    }

    public void setOfficalType(String officalType) {
        this.officalType = officalType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getThirdPartyId() {
        return thirdPartyId;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }
}
