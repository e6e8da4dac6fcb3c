package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay;

/**
 * Holds one lottery link. It is null until set.
 */
public class PaySdkLotteryInfo {

    private String lotteryLink;

    public String getLotteryLink() {
        return lotteryLink;
    }

    public void setLotteryLink(String lotteryLink) {
        this.lotteryLink = lotteryLink;
    }
}
