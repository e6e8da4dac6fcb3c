package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Order summary of the cashier response, filled from its JSON and carried in a Parcel.
 */
public class OrderInfoBean implements Parcelable {
    private String payOrderId;
    private String totalFee;
    private String finalPayAmount;
    private String orderType;
    private String[] merchantOrderIds;
    private String merchantNo;
    private String overseasProtocol;
    private String foreignCurrency;

    public OrderInfoBean() {
    }

    protected OrderInfoBean(Parcel in) {
        payOrderId = in.readString();
        totalFee = in.readString();
        finalPayAmount = in.readString();
        orderType = in.readString();
        merchantOrderIds = in.createStringArray();
        merchantNo = in.readString();
        overseasProtocol = in.readString();
        foreignCurrency = in.readString();
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String[] getMerchantOrderIds() {
        return merchantOrderIds;
    }

    public void setMerchantOrderIds(String[] merchantOrderIds) {
        this.merchantOrderIds = merchantOrderIds;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getOverseasProtocol() {
        return overseasProtocol;
    }

    public void setOverseasProtocol(String overseasProtocol) {
        this.overseasProtocol = overseasProtocol;
    }

    public String getForeignCurrency() {
        return foreignCurrency;
    }

    public void setForeignCurrency(String foreignCurrency) {
        this.foreignCurrency = foreignCurrency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payOrderId);
        dest.writeString(totalFee);
        dest.writeString(finalPayAmount);
        dest.writeString(orderType);
        dest.writeStringArray(merchantOrderIds);
        dest.writeString(merchantNo);
        dest.writeString(overseasProtocol);
        dest.writeString(foreignCurrency);
    }

    public static final Creator<OrderInfoBean> CREATOR = new Creator<OrderInfoBean>() {
        @Override
        public OrderInfoBean createFromParcel(Parcel in) {
            return new OrderInfoBean(in);
        }

        @Override
        public OrderInfoBean[] newArray(int size) {
            return new OrderInfoBean[size];
        }
    };
}
