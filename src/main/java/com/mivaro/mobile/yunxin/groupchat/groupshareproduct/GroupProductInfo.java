package com.mivaro.mobile.yunxin.groupchat.groupshareproduct;

/**
 * Plain holder for one shared product. Nothing is checked or converted here; prices and discount
 * stay strings exactly as set.
 */
public class GroupProductInfo {

    /**产品名称*/
    private String productName;
    /**产品价格*/
    private String productPrice;
    /**产品描述*/
    private String productDesc;
    /**产品列表图*/
    private String productImageUrl;
    /**供应商Logo*/
    private String logoUrl;
    /**活动类型*/
    private int productType;
    /**活动结束时间*/
    private long productEndTime;
    /**活动开始时间*/
    private long productStartTime;
    /**专享价*/
    private String productSNPrice;
    /**优惠*/
    private String productDiscount;
    /**产品跳转*/
    private String productUrl;
    private String ps;
    /**进展*/
    private String productProgress;
    /**群组id*/
    private String shareGroupId;



    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * The accessor pair is spelled getProducType/setProducType while the field is productType, so
     * code that looks it up by property name must use that spelling.
     */
    public int getProducType() {
        return productType;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductDiscount() {
        return productDiscount;
    }

    /**
     * Returns 0 when never set. Nothing here keeps the end time after the start time.
     */
    public long getProductEndTime() {
        return productEndTime;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductProgress() {
        return productProgress;
    }

    public String getProductSNPrice() {
        return productSNPrice;
    }

    public long getProductStartTime() {
        return productStartTime;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getPs() {
        return ps;
    }

    public String getShareGroupId() {
        return shareGroupId;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * Stores any int as given, with no range check against known activity types.
     */
    public void setProducType(int productType) {
        this.productType = productType;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductDiscount(String productDiscount) {
        this.productDiscount = productDiscount;
    }

    public void setProductEndTime(long productEndTime) {
        this.productEndTime = productEndTime;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductProgress(String productProgress) {
        this.productProgress = productProgress;
    }

    public void setProductSNPrice(String productSNPrice) {
        this.productSNPrice = productSNPrice;
    }

    public void setProductStartTime(long productStartTime) {
        this.productStartTime = productStartTime;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public void setShareGroupId(String shareGroupId) {
        this.shareGroupId = shareGroupId;
    }

}
