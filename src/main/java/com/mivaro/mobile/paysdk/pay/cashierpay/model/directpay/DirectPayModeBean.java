package com.mivaro.mobile.paysdk.pay.cashierpay.model.directpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for one direct pay mode. Every field crosses the Parcel, so a new field must
 * be added to both writeToParcel and readFromParcel at the same position.
 */
public class DirectPayModeBean implements Parcelable {

    private long payMoney;
    private String payChannelCode;
    private String payTypeCode;
    private String providerCode;
    private String rcsCode;
    private String quickAuthId;
    private String bankName;
    private String quickAuthType;
    private String instalment;

    @Override
    public int describeContents() {
        return 0;
    }

    public DirectPayModeBean() {
    }

    /**
     * Reads in the exact order writeToParcel writes: the long payMoney first, then eight strings.
     * All the strings share one type, so a read out of order raises no error and puts values in
     * the wrong fields.
     */
    private void readFromParcel(Parcel parcel) {

        this.payMoney = parcel.readLong();
        this.payChannelCode = parcel.readString();
        this.payTypeCode = parcel.readString();
        this.providerCode = parcel.readString();
        this.rcsCode = parcel.readString();
        this.quickAuthId = parcel.readString();
        this.bankName = parcel.readString();
        this.quickAuthType = parcel.readString();
        this.instalment = parcel.readString();
    }

    public String getBankName() {
        return bankName;
    }

    public String getInstalment() {
        return instalment;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public long getPayMoney() {
        return payMoney;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public String getQuickAuthId() {
        return quickAuthId;
    }

    public String getQuickAuthType() {
        return quickAuthType;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setInstalment(String instalment) {
        this.instalment = instalment;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public void setPayMoney(long payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public void setQuickAuthId(String quickAuthId) {
        this.quickAuthId = quickAuthId;
    }

    public void setQuickAuthType(String quickAuthType) {
        this.quickAuthType = quickAuthType;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
    }

    /**
     * Android rebuilds instances through this. It goes through the Parcel constructor, so the read
     * order is kept in readFromParcel only.
     */
    public static final Creator<DirectPayModeBean> CREATOR = new Creator<DirectPayModeBean>() {
        @Override
        public DirectPayModeBean createFromParcel(Parcel parcel) {
            return new DirectPayModeBean(parcel);
        }

        @Override
        public DirectPayModeBean[] newArray(int i) {
            return new DirectPayModeBean[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // payMoney must stay first because readFromParcel starts with readLong. A null string is
        // written as null and read back as null.
        parcel.writeLong(payMoney);
        parcel.writeString(payChannelCode);
        parcel.writeString(payTypeCode);
        parcel.writeString(providerCode);
        parcel.writeString(rcsCode);
        parcel.writeString(quickAuthId);
        parcel.writeString(bankName);
        parcel.writeString(quickAuthType);
        parcel.writeString(instalment);
    }

    /**
     * Used only by CREATOR. A bean built by the no-arg constructor instead has payMoney 0 and null
     * strings.
     */
    public DirectPayModeBean(Parcel parcel) {
        readFromParcel(parcel);
    }
}
