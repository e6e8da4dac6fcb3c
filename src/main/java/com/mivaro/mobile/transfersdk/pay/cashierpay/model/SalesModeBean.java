package com.mivaro.mobile.transfersdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for one marketing option. Every field is a String and may be null.
 */
public class SalesModeBean implements Parcelable {
    /**
     * 营销金额   salesAmount
     */
    private String salesAmount;
    /**
     * 营销方式名称   activityName
     */
    private String activityName;
    /**
     * 营销支付通道   payChannelCode
     */
    private String payChannelCode;
    /**
     * 营销支付方式   payTypeCode
     */
    private String payTypeCode;
    /**
     * 营销通道编码   providerCode
     */
    private String providerCode;
    /**
     * 营销风控参数   rcsCode
     */
    private String rcsCode;
    /**
     * 活动编号   activityCode
     */
    private String activityCode;

    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityName() {
        return activityName;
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

    public String getSalesAmount() {
        return salesAmount;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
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

    public void setSalesAmount(String salesAmount) {
        this.salesAmount = salesAmount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match readFromParcel exactly. Reordering or adding a field on one
        // side only shifts every later value, for example rcsCode would be read into providerCode.
        dest.writeString(salesAmount);
        dest.writeString(activityName);
        dest.writeString(payChannelCode);
        dest.writeString(payTypeCode);
        dest.writeString(providerCode);
        dest.writeString(rcsCode);
        dest.writeString(activityCode);
    }

    /**
     * Reads fields in the same order writeToParcel writes them.
     */
    private void readFromParcel(Parcel in) {
        salesAmount = in.readString();
        activityName = in.readString();
        payChannelCode = in.readString();
        payTypeCode = in.readString();
        providerCode = in.readString();
        rcsCode = in.readString();
        activityCode = in.readString();
    }

    /**
     * Android looks up this field by the exact name CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<SalesModeBean> CREATOR = new Creator<SalesModeBean>() {
        @Override
        public SalesModeBean createFromParcel(Parcel in) {
            return new SalesModeBean(in);
        }

        @Override
        public SalesModeBean[] newArray(int size) {
            return new SalesModeBean[size];
        }
    };

    /**
     * Used by CREATOR. It expects a Parcel written by writeToParcel.
     */
    public SalesModeBean(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Leaves every field null until a setter is called.
     */
    public SalesModeBean() {

    }
}
