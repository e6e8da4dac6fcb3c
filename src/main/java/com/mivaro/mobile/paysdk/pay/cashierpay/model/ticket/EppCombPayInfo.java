package com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Eight strings passed between components as a Parcelable. Every field may be null, and
 * Parcel.writeString and readString carry null through unchanged.
 */
public class EppCombPayInfo implements Parcelable {

    private String payChannelCode;

    private String payTypeCode;

    private String providerCode;

    private String rcsCode;

    private String activityCode;

    private String activityName;

    private String availableAmount;

    private String activityDescription;

    public EppCombPayInfo() {
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getAvailableAmount() {
        return availableAmount;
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

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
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

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reading order in the Parcel constructor exactly.
        // Swapping or inserting one field shifts every later value into the wrong field.
        dest.writeString(this.payChannelCode);
        dest.writeString(this.payTypeCode);
        dest.writeString(this.providerCode);
        dest.writeString(this.rcsCode);
        dest.writeString(this.activityCode);
        dest.writeString(this.activityName);
        dest.writeString(this.availableAmount);
        dest.writeString(this.activityDescription);
    }

    /**
     * Used by CREATOR to rebuild an instance. It reads the eight strings in the order
     * writeToParcel wrote them.
     */
    protected EppCombPayInfo(Parcel in) {
        this.payChannelCode = in.readString();
        this.payTypeCode = in.readString();
        this.providerCode = in.readString();
        this.rcsCode = in.readString();
        this.activityCode = in.readString();
        this.activityName = in.readString();
        this.availableAmount = in.readString();
        this.activityDescription = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling, so it must stay
     * public static final under this name.
     */
    public static final Parcelable.Creator<EppCombPayInfo> CREATOR = new Parcelable.Creator<EppCombPayInfo>() {
        @Override
        public EppCombPayInfo createFromParcel(Parcel source) {
            return new EppCombPayInfo(source);
        }

        @Override
        public EppCombPayInfo[] newArray(int size) {
            return new EppCombPayInfo[size];
        }
    };
}
