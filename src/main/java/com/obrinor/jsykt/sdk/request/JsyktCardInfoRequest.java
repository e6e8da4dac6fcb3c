package com.obrinor.jsykt.sdk.request;

public class JsyktCardInfoRequest {
    private String productType;
    private String cityCode;
    private String appId;

    public String getAppId() {
        return appId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getProductType() {
        return productType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
