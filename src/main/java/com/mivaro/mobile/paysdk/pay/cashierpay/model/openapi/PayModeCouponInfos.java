package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 卡券信息
 */
public class PayModeCouponInfos implements Parcelable {

    /**
     * Every field is a raw string from the server, amounts in yuan and dates included. Nothing
     * here parses or checks them, so any may be null or empty.
     */
    private String couponCode;//券码
    private String couponName;//券名称
    private String discountDes;//券描述
    private String couponTypeName;//该券属于哪一类券
    private String useBeginDate;//券可用开始日期
    private String useEndDate;//券可用结束日期
    private String deliverDate;//券投放日期

    /**
     * Defaults to false until set. It is parcelled last, after all the strings, not in declaration
     * order.
     */
    private boolean bestCoupon;//该券是否是最优
    private String interestFreeEachWareFee;//该券单件商品的分期手续费（元）
    private String interestFreeEachWareAmont;//该券对应单件商品金额（元）
    private String interestFreeTotalFee;//全部商品分期手续费（元）
    private String interestFreeTotalAmount;//全部商品总金额（元）
    private String interestFreeRate;//该券对应期数的费率

    public PayModeCouponInfos() {
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public String getDeliverDate() {
        return deliverDate;
    }

    public String getDiscountDes() {
        return discountDes;
    }

    public String getInterestFreeEachWareAmont() {
        return interestFreeEachWareAmont;
    }

    public String getInterestFreeEachWareFee() {
        return interestFreeEachWareFee;
    }

    public String getInterestFreeRate() {
        return interestFreeRate;
    }

    public String getInterestFreeTotalAmount() {
        return interestFreeTotalAmount;
    }

    public String getInterestFreeTotalFee() {
        return interestFreeTotalFee;
    }

    public String getUseBeginDate() {
        return useBeginDate;
    }

    public String getUseEndDate() {
        return useEndDate;
    }

    public boolean isBestCoupon() {
        return bestCoupon;
    }

    public void setBestCoupon(boolean bestCoupon) {
        this.bestCoupon = bestCoupon;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public void setDeliverDate(String deliverDate) {
        this.deliverDate = deliverDate;
    }

    public void setDiscountDes(String discountDes) {
        this.discountDes = discountDes;
    }

    public void setInterestFreeEachWareAmont(String interestFreeEachWareAmont) {
        this.interestFreeEachWareAmont = interestFreeEachWareAmont;
    }

    public void setInterestFreeEachWareFee(String interestFreeEachWareFee) {
        this.interestFreeEachWareFee = interestFreeEachWareFee;
    }

    public void setInterestFreeRate(String interestFreeRate) {
        this.interestFreeRate = interestFreeRate;
    }

    public void setInterestFreeTotalAmount(String interestFreeTotalAmount) {
        this.interestFreeTotalAmount = interestFreeTotalAmount;
    }

    public void setInterestFreeTotalFee(String interestFreeTotalFee) {
        this.interestFreeTotalFee = interestFreeTotalFee;
    }

    public void setUseBeginDate(String useBeginDate) {
        this.useBeginDate = useBeginDate;
    }

    public void setUseEndDate(String useEndDate) {
        this.useEndDate = useEndDate;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format. The Parcel constructor must read the same fields
        // in exactly this order, or every later value shifts into the wrong field. Null strings
        // come back as null.
        dest.writeString(this.couponCode);
        dest.writeString(this.couponName);
        dest.writeString(this.discountDes);
        dest.writeString(this.couponTypeName);
        dest.writeString(this.useBeginDate);
        dest.writeString(this.useEndDate);
        dest.writeString(this.deliverDate);
        dest.writeString(this.interestFreeEachWareFee);
        dest.writeString(this.interestFreeEachWareAmont);
        dest.writeString(this.interestFreeTotalFee);
        dest.writeString(this.interestFreeTotalAmount);
        dest.writeString(this.interestFreeRate);
        // The boolean travels as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.bestCoupon ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel field for field, so change both together.
     */
    protected PayModeCouponInfos(Parcel in) {
        this.couponCode = in.readString();
        this.couponName = in.readString();
        this.discountDes = in.readString();
        this.couponTypeName = in.readString();
        this.useBeginDate = in.readString();
        this.useEndDate = in.readString();
        this.deliverDate = in.readString();
        this.interestFreeEachWareFee = in.readString();
        this.interestFreeEachWareAmont = in.readString();
        this.interestFreeTotalFee = in.readString();
        this.interestFreeTotalAmount = in.readString();
        this.interestFreeRate = in.readString();
        this.bestCoupon = in.readByte() != 0;
    }

    /**
     * The framework finds this field by the name CREATOR, so it must stay public static final with
     * this name.
     */
    public static final Parcelable.Creator<PayModeCouponInfos> CREATOR = new Parcelable.Creator<PayModeCouponInfos>() {
        @Override
        public PayModeCouponInfos createFromParcel(Parcel source) {
            return new PayModeCouponInfos(source);
        }

        @Override
        public PayModeCouponInfos[] newArray(int size) {
            // Returns an array of nulls of the given size for the framework to fill.
            return new PayModeCouponInfos[size];
        }
    };
}
