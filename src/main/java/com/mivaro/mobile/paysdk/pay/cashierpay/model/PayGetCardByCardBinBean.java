package com.mivaro.mobile.paysdk.pay.cashierpay.model;

/**
 * Reply of the card-bin query of the add-card page: the card found, or why none was, filled from its JSON.
 */
public class PayGetCardByCardBinBean {
    private CardActivityInfo cardInfo;
    private String errorTips;

    public PayGetCardByCardBinBean() {
    }

    public CardActivityInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardActivityInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getErrorTips() {
        return errorTips;
    }

    public void setErrorTips(String errorTips) {
        this.errorTips = errorTips;
    }
}
