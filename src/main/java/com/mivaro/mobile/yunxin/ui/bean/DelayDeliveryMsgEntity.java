package com.mivaro.mobile.yunxin.ui.bean;

/**
 * Holds one delayed-delivery message card. Every field is a String, including price, quantity and
 * both times, so nothing here parses or checks them. Callers that need numbers or dates must
 * convert them and handle malformed text themselves.
 */
public class DelayDeliveryMsgEntity {

    private String companyCode;
    private String companyId;
    private String title;
    private String orderId;
    private String orderTime;
    private String commodityImage;
    private String commodityDesc;
    /**
     * Stored exactly as given, so formatting and arithmetic on the price are left to the caller.
     */
    private String price;
    private String commodityNum;
    private String deliveryTime;
    private String shopName;
    private String reportNo;
    private String cardStatus;

    public String getCardStatus() {
        return cardStatus;
    }

    public String getCommodityDesc() {
        return commodityDesc;
    }

    public String getCommodityImage() {
        return commodityImage;
    }

    public String getCommodityNum() {
        return commodityNum;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPrice() {
        return price;
    }

    public String getReportNo() {
        return reportNo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTitle() {
        return title;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCommodityDesc(String commodityDesc) {
        this.commodityDesc = commodityDesc;
    }

    public void setCommodityImage(String commodityImage) {
        this.commodityImage = commodityImage;
    }

    public void setCommodityNum(String commodityNum) {
        this.commodityNum = commodityNum;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A field that was never set prints as 'null' inside quotes. All thirteen fields appear in
     * declaration order.
     */
    @Override
    public String toString() {
        return "DelayDeliveryMsgEntity{" +
                "companyCode='" + companyCode + '\'' +
                ", companyId='" + companyId + '\'' +
                ", title='" + title + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", commodityImage='" + commodityImage + '\'' +
                ", commodityDesc='" + commodityDesc + '\'' +
                ", price='" + price + '\'' +
                ", commodityNum='" + commodityNum + '\'' +
                ", deliveryTime='" + deliveryTime + '\'' +
                ", shopName='" + shopName + '\'' +
                ", reportNo='" + reportNo + '\'' +
                ", cardStatus='" + cardStatus + '\'' +
                '}';
    }
}
