package com.mivaro.mobile.epa.transfermanager.model2;

import java.io.Serializable;

/**
 * 交易详情
 */
public class TransferDetail implements Serializable{

    /**
     * Every value, amount and status included, is kept as the string given to its setter. Nothing
     * is parsed or checked here.
     */
    private String payerName;

    private String payeeName;

    private String amount;

    private String orderNo;

    private String createTime;

    private String status;

    public String getPayerName() {
        return this.payerName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayeeName() {
        return this.payeeName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getAmount() {
       return this.amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getStatus() {
       return this.status;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }
}
