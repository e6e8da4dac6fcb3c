package com.obrinor.jsykt.sdk.request;

public class JsyktEntityCardRechargeRequest {
    private String orderId;
    private String balance;
    private String cardNo;

    public String getBalance() {
        return balance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
