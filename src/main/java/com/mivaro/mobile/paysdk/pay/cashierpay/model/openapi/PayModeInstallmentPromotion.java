package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Groups the promotion data offered with one instalment option. Every member may be null, and the
 * parcel code below carries nulls through.
 */
public class PayModeInstallmentPromotion implements Parcelable{
    //充值金额支付优惠活动信息
    private PaymodesEppSalesInfoV2 eppSalesInfoV2;

    private PayModesChannelRandomSales channelRandomSales;

    //优惠券
    private ArrayList<PayModeCouponInfos> couponInfos;

    private PaymodesOrderRandomSales orderRandomSales;

    //助推立减优惠活动信息
    private PaymodesPaymentCouponsInfo paymentCouponsInfo;

    //支付优惠活动信息
    private PayModesDiscount interestDiscount;

    //充值卡套餐优惠活动信息列表
    private ArrayList<PayModesCombInfo> eppCombPayInfo;

    //支付立返返活动信息
    private PayModesReturnActivity payReturnActivity;

    public PayModesChannelRandomSales getChannelRandomSales() {
        return channelRandomSales;
    }

    public ArrayList<PayModeCouponInfos> getCouponInfos() {
        return couponInfos;
    }

    public ArrayList<PayModesCombInfo> getEppCombPayInfo() {
        return eppCombPayInfo;
    }

    public PaymodesEppSalesInfoV2 getEppSalesInfoV2() {
        return eppSalesInfoV2;
    }

    public PayModesDiscount getInterestDiscount() {
        return interestDiscount;
    }

    public PaymodesOrderRandomSales getOrderRandomSales() {
        return orderRandomSales;
    }

    public PayModesReturnActivity getPayReturnActivity() {
        return payReturnActivity;
    }

    public PaymodesPaymentCouponsInfo getPaymentCouponsInfo() {
        return paymentCouponsInfo;
    }

    public void setChannelRandomSales(PayModesChannelRandomSales channelRandomSales) {
        this.channelRandomSales = channelRandomSales;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show here too;
     * setEppCombPayInfo does the same.
     */
    public void setCouponInfos(ArrayList<PayModeCouponInfos> couponInfos) {
        this.couponInfos = couponInfos;
    }

    public void setEppCombPayInfo(ArrayList<PayModesCombInfo> eppCombPayInfo) {
        this.eppCombPayInfo = eppCombPayInfo;
    }

    public void setEppSalesInfoV2(PaymodesEppSalesInfoV2 eppSalesInfoV2) {
        this.eppSalesInfoV2 = eppSalesInfoV2;
    }

    public void setInterestDiscount(PayModesDiscount interestDiscount) {
        this.interestDiscount = interestDiscount;
    }

    public void setOrderRandomSales(PaymodesOrderRandomSales orderRandomSales) {
        this.orderRandomSales = orderRandomSales;
    }

    public void setPayReturnActivity(PayModesReturnActivity payReturnActivity) {
        this.payReturnActivity = payReturnActivity;
    }

    public void setPaymentCouponsInfo(PaymodesPaymentCouponsInfo paymentCouponsInfo) {
        this.paymentCouponsInfo = paymentCouponsInfo;
    }

    public PayModeInstallmentPromotion() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this fixed order and the Parcel constructor reads them in the same
        // order. A new field must go in at the same position in both.
        dest.writeParcelable(this.eppSalesInfoV2,flags);
        dest.writeParcelable(this.channelRandomSales,flags);
        // writeTypedList pairs with createTypedArrayList below. A null list is written as a marker
        // and comes back null.
        dest.writeTypedList(this.couponInfos);
        dest.writeParcelable(this.orderRandomSales,flags);
        dest.writeParcelable(this.paymentCouponsInfo,flags);
        dest.writeParcelable(this.interestDiscount,flags);
        // writeList stores each element's class name with it, so readArrayList needs the
        // PayModesCombInfo class loader to rebuild the elements. The result is an unchecked raw
        // list.
        dest.writeList(this.eppCombPayInfo);
        dest.writeParcelable(this.payReturnActivity,flags);
    }

    protected PayModeInstallmentPromotion(Parcel in) {
        // Each nested type is read with its own class loader so the framework can find its
        // CREATOR.
        this.eppSalesInfoV2 = in.readParcelable(PaymodesEppSalesInfoV2.class.getClassLoader());
        this.channelRandomSales = in.readParcelable(PayModesChannelRandomSales.class.getClassLoader());
        this.couponInfos = in.createTypedArrayList(PayModeCouponInfos.CREATOR);
        this.orderRandomSales = in.readParcelable(PaymodesOrderRandomSales.class.getClassLoader());
        this.paymentCouponsInfo = in.readParcelable(PaymodesPaymentCouponsInfo.class.getClassLoader());
        this.interestDiscount = in.readParcelable(PayModesDiscount.class.getClassLoader());
        this.eppCombPayInfo = in.readArrayList(PayModesCombInfo.class.getClassLoader());
        this.payReturnActivity = in.readParcelable(PayModesReturnActivity.class.getClassLoader());
    }

    public static final Parcelable.Creator<PayModeInstallmentPromotion> CREATOR = new Parcelable.Creator<PayModeInstallmentPromotion>() {
        @Override
        public PayModeInstallmentPromotion createFromParcel(Parcel source) {
            return new PayModeInstallmentPromotion(source);
        }

        @Override
        public PayModeInstallmentPromotion[] newArray(int size) {
            return new PayModeInstallmentPromotion[size];
        }
    };
}
