package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

/**
 * The product page's recommendation reply when several pay labels are recommended
 * (recommend/getPayInfoForPDPSdk through PayQueryManager.queryRecommend); fastjson fills it and it
 * reaches the caller as the query result, beside the reply's own JSON.
 */
public class PayModesPDPResponseMultBean {

    public PayModesPDPResponseMultBean() {
    }
}
