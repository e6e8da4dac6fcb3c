package com.mivaro.mobile.epa.model.account;

import android.text.TextUtils;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.response.BaseResponse2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentDetail extends BaseResponse2 implements Serializable {

    private String time;//交易时间
    private String type;//交易类型
    private String money;//交易金额
    private String balance;//交易结果（余额）
    private String remarks;//摘要（商品名字）
    private String payMode;//交易方式
    private String billTypeName;
    private String orderId;//账户系统交易流水号
    private int incomeOrPay;//0-收入,1-支出
    private String merOrderNo;

    /**
     * Leaves every field null and incomeOrPay at 0.
     */
    public PaymentDetail(){}

    public PaymentDetail(JSONObject json) {
        super(json);
    }

    public PaymentDetail(JSONObject json, String time, String type, String money, String balance, String orderId,
                         String payMode, String billTypeName, String remarks, int incomeOrPay) {
        // The fields are assigned after super(json) returns, so these arguments override anything
        // set during superclass construction. merOrderNo is not set here.
        super(json);
        this.time = time;
        this.type = type;
        this.money = money;
        this.balance = balance;
        this.orderId = orderId;
        this.payMode = payMode;
        this.billTypeName = billTypeName;
        this.remarks = remarks;
        this.incomeOrPay = incomeOrPay;
    }

    public String getBalance() {
        return balance;
    }

    public String getBillTypeName() {
        return billTypeName;
    }

    public int getIncomeOrPay() {
        return incomeOrPay;
    }

    public String getMerOrderNo() {
        return merOrderNo;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBillTypeName(String billTypeName) {
        this.billTypeName = billTypeName;
    }

    public void setIncomeOrPay(int incomeOrPay) {
        this.incomeOrPay = incomeOrPay;
    }

    public void setMerOrderNo(String merOrderNo) {
        this.merOrderNo = merOrderNo;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        if (json.has("trantime")) {
            this.time = json.getString("trantime");
        }
        if (json.has("trantype")) {
            this.type = json.getString("trantype");
        }

        // Reset first so a reused instance defaults to income.
        incomeOrPay = 0;
        // money is taken from "income" when it is non-empty. Only an empty income falls back to
        // "pay" and marks the entry as a payment (1). If "income" is absent, money is left
        // unchanged and incomeOrPay stays 0 even when "pay" exists.
        if (json.has("income")) {//0-收入
            String str = json.getString("income");
            if (TextUtils.isEmpty(str)) {// 无收入
                if (json.has("pay")) {
                    this.money = json.getString("pay");
                    incomeOrPay = 1;
                }
            } else {
                this.money = str;
            }
        }
        this.balance = CommonUtils2.getJsonStringQuietly(json, "ledgerbalance");
        // Without detailInfo, remarks, payMode, orderId, billTypeName and merOrderNo keep their
        // previous values.
        JSONObject detailObj = CommonUtils2.getJsonObject(json, "detailInfo");
        if (detailObj != null) {
            this.remarks = CommonUtils2.getJsonStringQuietly(detailObj, "remark");
            this.payMode = CommonUtils2.getJsonStringQuietly(detailObj, "payTypeName");
            this.orderId = CommonUtils2.getJsonStringQuietly(detailObj, "accountSerialNo");
            this.billTypeName = CommonUtils2.getJsonStringQuietly(detailObj, "billTypeName");
            this.merOrderNo = CommonUtils2.getJsonStringQuietly(detailObj, "merOrderNo");
        }

    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

}
