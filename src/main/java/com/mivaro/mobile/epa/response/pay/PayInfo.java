package com.mivaro.mobile.epa.response.pay;

import java.io.Serializable;

/**
 * Every field, amount included, is a plain string, so no number parsing or rounding happens here.
 * All fields are null until set, and any field added must stay serializable.
 */
public class PayInfo implements Serializable {
    private String amount;

    private String channel;

    private String payType;

    private String orderNo;

    private String remark;

    private String extra;

    public String getPayType() {
        return payType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAmount() {
        return amount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getExtra() {
        return extra;
    }

    public String getChannel() {
        return channel;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
