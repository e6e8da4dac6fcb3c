package com.mivaro.mobile.epa.model.transfer;

/**
 * One transfer order of the bill list, as its reply names the fields: the order, its time and
 * state, and the receiving card (bank, holder, number) with the amount transferred.
 */
public class TransferOrder {
    public String orderId;
    public String orderNo;
    public String orderName;
    public String outOrderNo;
    public String createDateAlias;
    public String createTime;
    public String payAmount;
    public String payStatusName;
    public String payStatus;
    public String bankCode;
    public String bankName;
    public String cardHoldName;
    public String transferAmount;
    public String cardNo;
}
