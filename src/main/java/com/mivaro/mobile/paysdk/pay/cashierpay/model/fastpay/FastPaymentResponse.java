package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;

/**
 * Plain response holder. It is not Parcelable, so it cannot go into a Bundle as a whole. Of its
 * members, smsInfo and singleClickPayInfo are Parcelable and can be passed on separately.
 */
public class FastPaymentResponse {

    private OrderInfoBean orderInfo;
    /**
     * Defaults to false when the field is never set. The object fields stay null until set, so
     * callers check them before use.
     */
    private boolean needSms;
    private String payResultScene;
    private String showCashierSerialNo;
    private FastPaymentSms smsInfo;
    private SingleClickPayInfo singleClickPayInfo;
    private SingleClickPayResult singleClickPayResult;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public String getPayResultScene() {
        return payResultScene;
    }

    public String getShowCashierSerialNo() {
        return showCashierSerialNo;
    }

    public SingleClickPayInfo getSingleClickPayInfo() {
        return singleClickPayInfo;
    }

    public SingleClickPayResult getSingleClickPayResult() {
        return singleClickPayResult;
    }

    public FastPaymentSms getSmsInfo() {
        return smsInfo;
    }

    public boolean isNeedSms() {
        return needSms;
    }

    public void setNeedSms(boolean needSms) {
        this.needSms = needSms;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPayResultScene(String payResultScene) {
        this.payResultScene = payResultScene;
    }

    public void setShowCashierSerialNo(String showCashierSerialNo) {
        this.showCashierSerialNo = showCashierSerialNo;
    }

    public void setSingleClickPayInfo(SingleClickPayInfo singleClickPayInfo) {
        this.singleClickPayInfo = singleClickPayInfo;
    }

    public void setSingleClickPayResult(SingleClickPayResult singleClickPayResult) {
        this.singleClickPayResult = singleClickPayResult;
    }

    public void setSmsInfo(FastPaymentSms smsInfo) {
        this.smsInfo = smsInfo;
    }
}
