package com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Coupon bean carried in EppCouponsInfo lists as a Parcelable. All amounts and validity times are
 * kept as strings and never parsed here.
 */
public class VirtualTicketBean implements Parcelable {

    public VirtualTicketBean() {

    }

    /**
     * 虚拟券的券号
     */
    private String couponNum;

    /**
     * 虚拟券的券名
     */
    private String couponName;

    /**
     * 虚拟券的余额
     */
    private String balance;

    /**
     * 虚拟券的抵扣金额
     */
    private String amount;

    /**
     * 虚拟券的活动说明
     */

    private String activityDescription;

    /**
     * 虚拟券的加入说明
     */

    private String bonusRulesDesc;

    /**
     * 虚拟券生效时间
     */

    private String validityBeginning;

    /**
     * 虚拟券失效时间
     */

    private String validityEnding;

    /**
     * 有无重复使用标识
     */

    private String repeatedUse;

    private String payTypeCode;

    private String rcsCode;

    private String providerCode;

    private String payChannelCode;

    /**
     * 判断是不是抵用券
     */
    private boolean isChannelCoupon;

    /**
     * showAmount is stored apart from amount and balance, and nothing here derives one from
     * another.
     */
    private String showAmount;

    private String couponType;
    private String couponLable;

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

    public String getCouponLable() {

        return couponLable;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public String getCouponType() {
        return couponType;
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

    public String getRepeatedUse() {
        return repeatedUse;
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

    /**
     * isChannelCoupon() and isIsChannelCoupon() read the same field, and setChannelCoupon and
     * setIsChannelCoupon both write it. Either pair may be used, and they never disagree.
     */
    public boolean isChannelCoupon() {
        return isChannelCoupon;
    }

    public boolean isIsChannelCoupon() {
        return isChannelCoupon;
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

    public void setChannelCoupon(boolean channelCoupon) {
        isChannelCoupon = channelCoupon;
    }

    public void setCouponLable(String couponLable) {
        this.couponLable = couponLable;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setIsChannelCoupon(boolean isChannelCoupon) {
        this.isChannelCoupon = isChannelCoupon;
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

    public void setRepeatedUse(String repeatedUse) {
        this.repeatedUse = repeatedUse;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seventeen values are written in a fixed order that readFromParcel must follow exactly. A
        // new field has to be added at the same position in both methods, or every later value
        // lands in the wrong field.
        dest.writeString(this.couponNum);
        dest.writeString(this.couponName);
        dest.writeString(this.balance);
        dest.writeString(this.amount);
        dest.writeString(this.activityDescription);
        dest.writeString(this.bonusRulesDesc);
        dest.writeString(this.validityBeginning);
        dest.writeString(this.validityEnding);
        dest.writeString(this.repeatedUse);
        dest.writeString(this.payTypeCode);
        dest.writeString(this.rcsCode);
        dest.writeString(this.providerCode);
        dest.writeString(this.payChannelCode);
        // The flag is written as an int: 1 for true and 0 for false.
        dest.writeInt(this.isChannelCoupon ? 1 : 0);
        dest.writeString(this.showAmount);
        dest.writeString(this.couponType);
        dest.writeString(this.couponLable);

    }

    private void readFromParcel(Parcel in) {
        this.couponNum = in.readString();
        this.couponName = in.readString();
        this.balance = in.readString();
        this.amount = in.readString();
        this.activityDescription = in.readString();
        this.bonusRulesDesc = in.readString();
        this.validityBeginning = in.readString();
        this.validityEnding = in.readString();
        this.repeatedUse = in.readString();
        this.payTypeCode = in.readString();
        this.rcsCode = in.readString();
        this.providerCode = in.readString();
        this.payChannelCode = in.readString();
        // Any nonzero int reads as true, so the 1 written by writeToParcel comes back true and 0
        // comes back false.
        this.isChannelCoupon = in.readInt() != 0;
        this.showAmount = in.readString();
        this.couponType = in.readString();
        this.couponLable = in.readString();

    }

    /**
     * Private, so instances are built from a Parcel only through CREATOR. All field reading is
     * kept in readFromParcel.
     */
    private VirtualTicketBean(Parcel in) {
        readFromParcel(in);
    }

    /**
     * CREATOR is what rebuilds each coupon when EppCouponsInfo reads its list. Android finds it by
     * this exact name.
     */
    public static final Parcelable.Creator<VirtualTicketBean> CREATOR = new Parcelable.Creator<VirtualTicketBean>() {
        @Override
        public VirtualTicketBean createFromParcel(Parcel source) {
            return new VirtualTicketBean(source);
        }

        @Override
        public VirtualTicketBean[] newArray(int size) {
            return new VirtualTicketBean[size];
        }
    };
}
