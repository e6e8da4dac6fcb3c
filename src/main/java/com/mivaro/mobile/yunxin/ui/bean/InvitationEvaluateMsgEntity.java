package com.mivaro.mobile.yunxin.ui.bean;

/**
 * All fields are optional strings, null until set. The class neither validates nor links them.
 */
public class InvitationEvaluateMsgEntity {
    /**
     * 商品Id code
     * 店铺id
     * 名称
     * omsOrderId 关联内部订单ID
     * omsOrderItemId 订单详情ID
     * tips 内容提示
     */
    private String imgUrl;
    /**
     * The oms ids form a second pair beside orderId and orderItemId. Nothing here derives one pair
     * from the other, so code that needs both pairs must set both.
     */
    private String omsOrderId;
    private String omsOrderItemId;
    private String orderId;
    private String orderItemId;
    /**
     * commodityCode, shopId and commodityName are kept apart from the order ids, so an entity can
     * carry goods details with no order set.
     */
    private String commodityCode;
    private String shopId;
    private String tips;
    private String commodityName;

    public String getCommodityCode() {
        return commodityCode;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOmsOrderId() {
        return omsOrderId;
    }

    public String getOmsOrderItemId() {
        return omsOrderItemId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getTips() {
        return tips;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOmsOrderId(String omsOrderId) {
        this.omsOrderId = omsOrderId;
    }

    public void setOmsOrderItemId(String omsOrderItemId) {
        this.omsOrderItemId = omsOrderItemId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        return "InvitationEvaluateMsgEntity{" +
                "imgUrl='" + imgUrl + '\'' +
                ", omsOrderId='" + omsOrderId + '\'' +
                ", omsOrderItemId='" + omsOrderItemId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderItemId='" + orderItemId + '\'' +
                ", commodityCode='" + commodityCode + '\'' +
                ", shopId='" + shopId + '\'' +
                ", tips='" + tips + '\'' +
                ", commodityName='" + commodityName + '\'' +
                '}';
    }
}
