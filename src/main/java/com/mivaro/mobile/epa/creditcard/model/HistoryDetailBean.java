package com.mivaro.mobile.epa.creditcard.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Repayment order detail read from "response.order". Nothing is set when either level is missing.
 */
public class HistoryDetailBean extends EPABean {

    private String orderNo;

    private String cardNo;

    private String bankName;

    private String cardHolderName;

    private String repayAmount;

    private String repayFee;

    private String payAmount;

    private String createdTime;

    private String paySuccessTime;

    // 成功，失败等
    private String orderUserStatusCN;

    // 成功，失败等
    private String orderUserStatus;

    /**
     * Raw value of "payType". The code applies no mapping.
     */
    private String payType;

    /**
     * Empty string, never null, once an order has been parsed.
     */
    private String payTypeSignCode;

    // 缺省为 "1"
    private String payVersion;

    // 还款失败信息
    private String repayErrorMsg;

    // 耗时
    private String costTime;

    private String bankUrl;

    // 退款时间
    private String refundTime;

    // 退款完成时间
    private String refundFinishTime;

    /**
     * Read from "repaySuccessTime", separate from paySuccessTime.
     */
    private String repaySuccessTime;


    public HistoryDetailBean(JSONObject json) {
        super(json);
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankUrl() {
        return bankUrl;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCostTime() {
        return costTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderUserStatus() {
        return orderUserStatus;
    }

    public String getOrderUserStatusCN() {
        return orderUserStatusCN;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPaySuccessTime() {
        return paySuccessTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTypeSignCode() {
        return payTypeSignCode;
    }

    public String getPayVersion() {
        return payVersion;
    }

    public String getRefundFinishTime() {
        return refundFinishTime;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getRepayAmount() {
        return repayAmount;
    }

    public String getRepayErrorMsg() {
        return repayErrorMsg;
    }

    public String getRepayFee() {
        return repayFee;
    }

    public String getRepaySuccessTime() {
        return repaySuccessTime;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankUrl(String bankUrl) {
        this.bankUrl = bankUrl;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderUserStatus(String orderUserStatus) {
        this.orderUserStatus = orderUserStatus;
    }

    public void setOrderUserStatusCN(String orderUserStatusCN) {
        this.orderUserStatusCN = orderUserStatusCN;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPaySuccessTime(String paySuccessTime) {
        this.paySuccessTime = paySuccessTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        super.setProperties(json);

        if (json.has("response")) {
            JSONObject response = json.getJSONObject("response");
            if (response.has("order")) {
                // Only this nested object is read; same-named keys at the top level or under
                // "response" are ignored.
                JSONObject order = response.getJSONObject("order");
                if (order.has("orderNo")) {
                    this.orderNo = order.getString("orderNo");
                }
                if (order.has("cardNo")) {
                    this.cardNo = order.getString("cardNo");
                }
                if (order.has("bankName")) {
                    this.bankName = order.getString("bankName");
                }
                if (order.has("cardHolderName")) {
                    this.cardHolderName = order.getString("cardHolderName");
                }
                if (order.has("repayAmount")) {
                    this.repayAmount = order.getString("repayAmount");
                }
                if (order.has("repayFee")) {
                    this.repayFee = order.getString("repayFee");
                }
                if (order.has("payAmount")) {
                    this.payAmount = order.getString("payAmount");
                }
                if (order.has("createdTime")) {
                    this.createdTime = order.getString("createdTime");
                }
                if (order.has("paySuccessTime")) {
                    this.paySuccessTime = order.getString("paySuccessTime");
                }
                if (order.has("repaySuccessTime")) {
                    this.repaySuccessTime = order.getString("repaySuccessTime");
                }
                if (order.has("orderUserStatusCN")) {
                    this.orderUserStatusCN = order.getString("orderUserStatusCN");
                }
                if (order.has("orderUserStatus")) {
                    this.orderUserStatus = order.getString("orderUserStatus");
                }
                if (order.has("payType")) {
                    this.payType = order.getString("payType");
                }
                if (order.has("costTime")) {
                    this.costTime = order.getString("costTime");
                }

                // Defaults to "1" when absent.
                if (order.has("payVersion")) {
                    this.payVersion = order.getString("payVersion");
                } else {
                    this.payVersion = "1";
                }
                // payTypeSignCode and repayErrorMsg fall back to "" when absent. The other fields
                // stay null when absent.
                if (order.has("payTypeSignCode")) {
                    this.payTypeSignCode = order.getString("payTypeSignCode");
                } else {
                    this.payTypeSignCode = "";
                }

                // The JSON key is "errorMsg"; it is stored as repayErrorMsg.
                if (order.has("errorMsg")) {
                    this.repayErrorMsg = order.getString("errorMsg");
                } else {
                    this.repayErrorMsg = "";
                }
                if (order.has("bankUrl")) {
                    this.bankUrl = order.getString("bankUrl");
                }

                //退款开始时间
                if (order.has("refundTime")) {
                    this.refundTime = order.getString("refundTime");
                }
                //退款完成时间
                if (order.has("refundFinishTime")) {
                    this.refundFinishTime = order.getString("refundFinishTime");
                }

            }


        }
    }

    public void setRefundFinishTime(String refundFinishTime) {
        this.refundFinishTime = refundFinishTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setRepayAmount(String repayAmount) {
        this.repayAmount = repayAmount;
    }

    public void setRepayFee(String repayFee) {
        this.repayFee = repayFee;
    }

    public void setRepaySuccessTime(String repaySuccessTime) {
        this.repaySuccessTime = repaySuccessTime;
    }
}
