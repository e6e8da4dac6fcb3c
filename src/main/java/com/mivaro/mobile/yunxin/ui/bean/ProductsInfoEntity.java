package com.mivaro.mobile.yunxin.ui.bean;

import java.io.Serializable;

/**
 * 商品信息
 */
public class ProductsInfoEntity implements Serializable {

    private String b2cGroupId;
    private String brand;
    private String cityName;
    private String classCode;
    private String commodityCategory;
    private String deliveryType;
    private String goodsImage;
    private String goodsName;
    private String goodsPrice;
    private String goodsUrl;
    private String groupmember;
    private String installType;
    private String navServiceCode;
    private String omsOrderId;
    private String omsOrderItemId;
    private String or;
    private String orItemId;
    private String orPrice;
    private String orStatus;
    private String orTime;
    private String orUrl;
    private String pno;
    private String productType;
    private String routeModel;
    private String sc;
    private String vendorCode;

    public String getB2cGroupId() {
        return b2cGroupId;
    }

    public void setB2cGroupId(String b2cGroupId) {
        this.b2cGroupId = b2cGroupId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getCommodityCategory() {
        return commodityCategory;
    }

    public void setCommodityCategory(String commodityCategory) {
        this.commodityCategory = commodityCategory;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public String getGroupmember() {
        return groupmember;
    }

    public void setGroupmember(String groupmember) {
        this.groupmember = groupmember;
    }

    public String getInstallType() {
        return installType;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public String getNavServiceCode() {
        return navServiceCode;
    }

    public void setNavServiceCode(String navServiceCode) {
        this.navServiceCode = navServiceCode;
    }

    public String getOmsOrderId() {
        return omsOrderId;
    }

    public void setOmsOrderId(String omsOrderId) {
        this.omsOrderId = omsOrderId;
    }

    public String getOmsOrderItemId() {
        return omsOrderItemId;
    }

    public void setOmsOrderItemId(String omsOrderItemId) {
        this.omsOrderItemId = omsOrderItemId;
    }

    public String getOr() {
        return or;
    }

    public void setOr(String or) {
        this.or = or;
    }

    public String getOrItemId() {
        return orItemId;
    }

    public void setOrItemId(String orItemId) {
        this.orItemId = orItemId;
    }

    public String getOrPrice() {
        return orPrice;
    }

    public void setOrPrice(String orPrice) {
        this.orPrice = orPrice;
    }

    public String getOrStatus() {
        return orStatus;
    }

    public void setOrStatus(String orStatus) {
        this.orStatus = orStatus;
    }

    public String getOrTime() {
        return orTime;
    }

    public void setOrTime(String orTime) {
        this.orTime = orTime;
    }

    public String getOrUrl() {
        return orUrl;
    }

    public void setOrUrl(String orUrl) {
        this.orUrl = orUrl;
    }

    public String getPno() {
        return pno;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getRouteModel() {
        return routeModel;
    }

    public void setRouteModel(String routeModel) {
        this.routeModel = routeModel;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }
}
