package com.mivaro.mobile.epa.cardpay.creditcard.order;

import android.text.TextUtils;

import com.mivaro.mobile.epa.response.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order detail read from response.order. Keys that are absent leave their fields null, except
 * payVersion ("1"), errorMsg ("") and the optString fields (""), which always get a value once an
 * order is present.
 */
public class RepayOrderDetail extends ApiResponse {
    private String bankName;
    private String bankUrl;
    private String cardHolderName;
    private String cardNo;
    private String costTime;
    private String createdTime;
    private String errorMsg;
    private String feeRefundStatusCN;
    private String orderNo;
    private String orderUserStatus;
    private String orderUserStatusCN;
    private String payAmount;
    private String payType;
    private String payVersion;
    private String paySuccessTime;
    private String refundFinishTime;
    private String refundTime;
    private String repayAmount;
    private String repayFee;
    private String repaySuccessTime;
    private String systemStatus;
    public String feeRefundStatus;

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getCardNo() {
        return this.cardNo;
    }

    public String getBankName() {
        return this.bankName;
    }

    public String getCardHolderName() {
        return this.cardHolderName;
    }

    public String getRepayAmount() {
        return this.repayAmount;
    }

    public String getRepayFee() {
        return this.repayFee;
    }

    public String getPayAmount() {
        return this.payAmount;
    }

    public String getCreatedTime() {
        return this.createdTime;
    }

    public String getPaySuccessTime() {
        return this.paySuccessTime;
    }

    public String getRepaySuccessTime() {
        return this.repaySuccessTime;
    }

    public String getOrderUserStatusCN() {
        return this.orderUserStatusCN;
    }

    public String getOrderUserStatus() {
        return this.orderUserStatus;
    }

    public String getPayType() {
        return this.payType;
    }

    public String getCostTime() {
        return this.costTime;
    }

    public String getPayVersion() {
        return this.payVersion;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public String getBankUrl() {
        return this.bankUrl;
    }

    public String getRefundTime() {
        return this.refundTime;
    }

    public String getRefundFinishTime() {
        return this.refundFinishTime;
    }

    public String getSystemStatus() {
        return this.systemStatus;
    }

    public RepayOrderDetail(JSONObject response) {
        super(response);
    }

    @Override // com.mivaro.mobile.epa.response.ApiResponse
    protected void setProperties(JSONObject response) throws JSONException {
        JSONObject data;
        // Runs first so the base response fields are set even when no order is present.
        super.setProperties(response);
        // Without a "response" object holding "order", every field here stays null. Values of the
        // wrong JSON type throw JSONException out of this method.
        if (response.has("response") && (data = response.getJSONObject("response")) != null && data.has("order")) {
            JSONObject jsonObject = data.getJSONObject("order");
            if (jsonObject == null) {
                return;
            }
            if (jsonObject.has("orderNo")) {
                this.orderNo = jsonObject.getString("orderNo");
            }
            if (jsonObject.has("cardNo")) {
                this.cardNo = jsonObject.getString("cardNo");
            }
            if (jsonObject.has("bankName")) {
                this.bankName = jsonObject.getString("bankName");
            }
            if (jsonObject.has("cardHolderName")) {
                this.cardHolderName = jsonObject.getString("cardHolderName");
            }
            if (jsonObject.has("repayAmount")) {
                this.repayAmount = jsonObject.getString("repayAmount");
            }
            if (jsonObject.has("repayFee")) {
                this.repayFee = jsonObject.getString("repayFee");
            }
            if (jsonObject.has("payAmount")) {
                this.payAmount = jsonObject.getString("payAmount");
            }
            if (jsonObject.has("createdTime")) {
                this.createdTime = jsonObject.getString("createdTime");
            }
            if (jsonObject.has("paySuccessTime")) {
                this.paySuccessTime = jsonObject.getString("paySuccessTime");
            }
            if (jsonObject.has("repaySuccessTime")) {
                this.repaySuccessTime = jsonObject.getString("repaySuccessTime");
            }
            if (jsonObject.has("orderUserStatusCN")) {
                this.orderUserStatusCN = jsonObject.getString("orderUserStatusCN");
            }
            if (jsonObject.has("orderUserStatus")) {
                this.orderUserStatus = jsonObject.getString("orderUserStatus");
            }
            if (jsonObject.has("payType")) {
                this.payType = jsonObject.getString("payType");
            }
            if (jsonObject.has("costTime")) {
                this.costTime = jsonObject.getString("costTime");
            }
            if (jsonObject.has("payVersion")) {
                // Orders that carry no payVersion are treated as version "1". The requests in this
                // package send "2".
                this.payVersion = jsonObject.getString("payVersion");
            } else {
                this.payVersion = "1";
            }
            if (jsonObject.has("payTypeSignCode")) {
                jsonObject.getString("payTypeSignCode");
            }
            // Defaults to "" so getErrorMsg never returns null once an order was parsed.
            if (jsonObject.has("errorMsg")) {
                this.errorMsg = jsonObject.getString("errorMsg");
            } else {
                this.errorMsg = "";
            }
            if (jsonObject.has("bankUrl")) {
                this.bankUrl = jsonObject.getString("bankUrl");
            }
            if (jsonObject.has("refundTime")) {
                this.refundTime = jsonObject.getString("refundTime");
            }
            if (jsonObject.has("refundFinishTime")) {
                this.refundFinishTime = jsonObject.getString("refundFinishTime");
            }
            // optString gives "" for absent keys, so systemStatus, feeRefundStatus and
            // feeRefundStatusCN are never null from here on.
            this.systemStatus = jsonObject.optString("systemStatus");
            jsonObject.optString("origOrderNo");
            jsonObject.optString("feeRefundRemark");
            jsonObject.optString("feeRefundedFee");
            this.feeRefundStatus = jsonObject.optString("feeRefundStatus");
            jsonObject.optString("feeRefundApplyTime");
            this.feeRefundStatusCN = jsonObject.optString("feeRefundStatusCN");
            // A label sent by the server wins. Otherwise it is derived from the code: "0" is in
            // progress, "1" succeeded, "2" failed. Any other code leaves it "".
            if (TextUtils.isEmpty(this.feeRefundStatusCN)) {
                if ("0".equals(this.feeRefundStatus)) {
                    this.feeRefundStatusCN = "退款中";
                } else if ("1".equals(this.feeRefundStatus)) {
                    this.feeRefundStatusCN = "退款成功";
                } else if ("2".equals(this.feeRefundStatus)) {
                    this.feeRefundStatusCN = "退款失败";
                }
            }
        }
    }
}
