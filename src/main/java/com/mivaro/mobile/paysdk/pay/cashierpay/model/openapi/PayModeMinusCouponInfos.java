package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Coupon entry for a pay mode, passed between components as a Parcelable. Every field is a String,
 * including amount, balance, showAmount and the validity bounds, so nothing here parses numbers or
 * dates.
 */
public class PayModeMinusCouponInfos implements Parcelable {

    private String activityDescription;

    private String amount;

    private String balance;

    private String bonusRulesDesc;

    private String channelCode;

    private String couponName;

    private String couponNum;

    private String payTypeCode;

    private String providerCode;

    private String rcsCode;

    private String showAmount;

    private String validityBeginning;

    private String validityEnding;

    public String getActivityDescription() {
        return activityDescription;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getBonusRulesDesc() {
        return bonusRulesDesc;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNum() {
        return couponNum;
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

    public String getShowAmount() {
        return showAmount;
    }

    public String getValidityBeginning() {
        return validityBeginning;
    }

    public String getValidityEnding() {
        return validityEnding;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBonusRulesDesc(String bonusRulesDesc) {
        this.bonusRulesDesc = bonusRulesDesc;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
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

    public void setShowAmount(String showAmount) {
        this.showAmount = showAmount;
    }

    public void setValidityBeginning(String validityBeginning) {
        this.validityBeginning = validityBeginning;
    }

    public void setValidityEnding(String validityEnding) {
        this.validityEnding = validityEnding;
    }

    public PayModeMinusCouponInfos() {
    }

    /**
     * Zero, because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all thirteen fields as strings in a fixed order that differs from the declaration
     * order. The Parcel stores no field names, so the reading constructor must consume them in
     * exactly this sequence. Adding, removing or reordering one write without the matching read
     * shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields survive the round trip: writeString records null and readString returns it.
        dest.writeString(this.couponNum);
        dest.writeString(this.couponName);
        dest.writeString(this.balance);
        dest.writeString(this.amount);
        dest.writeString(this.showAmount);
        dest.writeString(this.activityDescription);
        dest.writeString(this.bonusRulesDesc);
        dest.writeString(this.validityBeginning);
        dest.writeString(this.validityEnding);
        dest.writeString(this.payTypeCode);
        dest.writeString(this.rcsCode);
        dest.writeString(this.providerCode);
        dest.writeString(this.channelCode);
    }

    /**
     * Reads in the same order as writeToParcel, from couponNum first to channelCode last. It is
     * reached through CREATOR.
     */
    protected PayModeMinusCouponInfos(Parcel in) {
        this.couponNum = in.readString();
        this.couponName = in.readString();
        this.balance = in.readString();
        this.amount = in.readString();
        this.showAmount = in.readString();
        this.activityDescription = in.readString();
        this.bonusRulesDesc = in.readString();
        this.validityBeginning = in.readString();
        this.validityEnding = in.readString();
        this.payTypeCode = in.readString();
        this.rcsCode = in.readString();
        this.providerCode = in.readString();
        this.channelCode = in.readString();
    }

    public static final Creator<PayModeMinusCouponInfos> CREATOR = new Creator<PayModeMinusCouponInfos>() {
        @Override
        public PayModeMinusCouponInfos createFromParcel(Parcel source) {
            return new PayModeMinusCouponInfos(source);
        }

        @Override
        public PayModeMinusCouponInfos[] newArray(int size) {
            return new PayModeMinusCouponInfos[size];
        }
    };
}
