package com.obrinor.jsykt.http.business.response;

import java.io.Serializable;

/**
 * An order of the card service: its kind (orderBizType "1" recharge, "2" issue), state (appStatus,
 * with the text to show), city, card product and card number.
 */
public class QueryOrderDetailResult implements Serializable {
    private String mainOrderId;
    private String orderBizType;
    private String appStatus;
    private String displayStatus;
    private String cityCode;
    private String productType;
    private String cardNo;

    public String getMainOrderId() {
        return mainOrderId;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public String getAppStatus() {
        return appStatus;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getProductType() {
        return productType;
    }

    public String getCardNo() {
        return cardNo;
    }
}
