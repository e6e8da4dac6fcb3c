package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for one pay mode's marketing activity. Amounts are kept as the strings
 * received, so no parsing or rounding happens here.
 */
public class PaymodesSalesInfo implements Parcelable {
    /**
     * activityCode 活动id
     * activityName 活动短名称
     * orderSaleAmount 单笔订单优惠金额
     */
    private String payChannelCode;
    private String payTypeCode;
    private String providerCode;
    private String activityCode;
    private String activityName;
    private String orderSaleAmount;
    private String rcsCode;
    private String salesId;
    private boolean isChannelSale;

    public PaymodesSalesInfo() {
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getOrderSaleAmount() {
        return orderSaleAmount;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public String getSalesId() {
        return salesId;
    }

    public boolean isChannelSale() {
        return isChannelSale;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setChannelSale(boolean channelSale) {
        isChannelSale = channelSale;
    }

    public void setOrderSaleAmount(String orderSaleAmount) {
        this.orderSaleAmount = orderSaleAmount;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payChannelCode);
        dest.writeString(this.payTypeCode);
        dest.writeString(this.providerCode);
        dest.writeString(this.activityCode);
        dest.writeString(this.activityName);
        dest.writeString(this.orderSaleAmount);
        dest.writeString(this.rcsCode);
        dest.writeString(this.salesId);
        // Booleans are stored as byte 1 for true and 0 for false.
        dest.writeByte(this.isChannelSale ? (byte) 1 : (byte) 0);
    }

    /**
     * Null strings that were written come back as null.
     */
    protected PaymodesSalesInfo(Parcel in) {
        this.payChannelCode = in.readString();
        this.payTypeCode = in.readString();
        this.providerCode = in.readString();
        this.activityCode = in.readString();
        this.activityName = in.readString();
        this.orderSaleAmount = in.readString();
        this.rcsCode = in.readString();
        this.salesId = in.readString();
        // Any nonzero byte reads back as true.
        this.isChannelSale = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PaymodesSalesInfo> CREATOR = new Parcelable.Creator<PaymodesSalesInfo>() {
        @Override
        public PaymodesSalesInfo createFromParcel(Parcel source) {
            return new PaymodesSalesInfo(source);
        }

        @Override
        public PaymodesSalesInfo[] newArray(int size) {
            return new PaymodesSalesInfo[size];
        }
    };
}
