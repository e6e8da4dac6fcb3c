package com.mivaro.mobile.epa.account.myaccount.model;

import com.mivaro.mobile.epa.response.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现转账 账单接口
 *
 */
public class BillDetailWithDrawModel extends BaseResponse2 {
    public String id;
    public String businessType;
    public String payAmount;
    public String transferAmount;
    public String refundedFee;
    public String status;
    public String statusCn;
    public String remark;//description
    public String refundApplyTime;
    public String refundFinishTime;
    public String surplusFee;
    public String orderNo;
    public String refundOrderNo;

    public BillDetailWithDrawModel(JSONObject json) {
        super(json);
    }

    /**
     * Every field is read with optString, so an absent key leaves "" rather than null. Numeric
     * amounts arrive as text, e.g. 12.5 becomes "12.5". Nothing is parsed or validated here.
     */
    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        this.id = json.optString("id");
        this.orderNo = json.optString("orderNo");
        this.refundOrderNo = json.optString("refundOrderNo");
        this.businessType = json.optString("businessType");
        this.payAmount = json.optString("payAmount");
        this.transferAmount = json.optString("transferAmount");
        this.refundedFee = json.optString("refundedFee");
        this.surplusFee = json.optString("surplusFee");
        this.status = json.optString("status");
        this.statusCn = json.optString("statusCn");
        this.remark = json.optString("remark");
        this.refundApplyTime = json.optString("refundApplyTime");
        this.refundFinishTime = json.optString("refundFinishTime");
    }
}
