package com.mivaro.mobile.epa.mobilerecharge.model;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

import java.io.Serializable;

/**
 * Serializing this also serializes queryResult, so that object's class must be serializable too.
 */
public class PayQueryInfo implements Serializable {
    public String orderNo;
    public String payTime;
    public String payType;
    public String payAmount;
    public String payStatus;

    public PaySdkFPQueryResult queryResult;
    public Boolean success;
}
