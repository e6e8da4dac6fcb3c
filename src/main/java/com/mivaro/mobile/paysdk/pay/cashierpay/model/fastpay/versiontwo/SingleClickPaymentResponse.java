package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.UnfreezeInfo;

/**
 * Reply of the single-click payment request, filled from its JSON.
 */
public class SingleClickPaymentResponse {
    private String payResultScene;
    private String paySuccessUrl;
    private String showCashierSerialNo;
    private SingleClickPayResult singleClickPayResult;
    private UnfreezeInfo unfreezeInfo;

    public SingleClickPaymentResponse() {
    }

    public String getPayResultScene() {
        return payResultScene;
    }

    public void setPayResultScene(String payResultScene) {
        this.payResultScene = payResultScene;
    }

    public String getPaySuccessUrl() {
        return paySuccessUrl;
    }

    public void setPaySuccessUrl(String paySuccessUrl) {
        this.paySuccessUrl = paySuccessUrl;
    }

    public String getShowCashierSerialNo() {
        return showCashierSerialNo;
    }

    public void setShowCashierSerialNo(String showCashierSerialNo) {
        this.showCashierSerialNo = showCashierSerialNo;
    }

    public SingleClickPayResult getSingleClickPayResult() {
        return singleClickPayResult;
    }

    public void setSingleClickPayResult(SingleClickPayResult singleClickPayResult) {
        this.singleClickPayResult = singleClickPayResult;
    }

    public UnfreezeInfo getUnfreezeInfo() {
        return unfreezeInfo;
    }

    public void setUnfreezeInfo(UnfreezeInfo unfreezeInfo) {
        this.unfreezeInfo = unfreezeInfo;
    }
}
