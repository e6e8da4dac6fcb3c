package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Groups the promotion sections of a pay mode. Each section, and the combined-pay list, may be
 * null when there is none.
 */
public class PayModesPromotion implements Parcelable {
    private PayModesChannelRandomSales channelRandomSales;

    private PaymodesEppSalesInfoV2 eppSalesInfoV2; // 中间版本展示营销信息

    private ArrayList<PayModesCombInfo> eppCombPayInfo; // 中间版本组合支付营销信息

    private PaymodesOrderRandomSales orderRandomSales;// 订单随单礼信息

    private PaymodesPaymentCouponsInfo paymentCouponsInfo;// 优惠券信息
    
    private PayModesReturnActivity payReturnActivity;// 减返类营销标识

    public PayModesPromotion() {
        super();
    }

    public PayModesChannelRandomSales getChannelRandomSales() {
        return channelRandomSales;
    }

    public ArrayList<PayModesCombInfo> getEppCombPayInfo() {
        return eppCombPayInfo;
    }

    public PaymodesEppSalesInfoV2 getEppSalesInfoV2() {
        return eppSalesInfoV2;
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

    public void setEppCombPayInfo(ArrayList<PayModesCombInfo> eppCombPayInfo) {
        this.eppCombPayInfo = eppCombPayInfo;
    }

    public void setEppSalesInfoV2(PaymodesEppSalesInfoV2 eppSalesInfoV2) {
        this.eppSalesInfoV2 = eppSalesInfoV2;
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

    public static final Creator<PayModesPromotion> CREATOR = new Creator<PayModesPromotion>() {
        @Override
        public PayModesPromotion createFromParcel(Parcel in) {
            return new PayModesPromotion(in);
        }

        @Override
        public PayModesPromotion[] newArray(int size) {
            return new PayModesPromotion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The combined-pay list is written after the coupons and before the return activity, not in
     * declaration order. The constructor follows this exact sequence. writeParcelable stores each
     * object's class name, and a null section is read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.channelRandomSales, flags);
        dest.writeParcelable(this.eppSalesInfoV2, flags);
        dest.writeParcelable(this.orderRandomSales, flags);
        dest.writeParcelable(this.paymentCouponsInfo, flags);
        // writeList writes a null list as length -1. It stores each element together with its
        // class.
        dest.writeList(this.eppCombPayInfo);
        dest.writeParcelable(this.payReturnActivity, flags);
    }

    protected PayModesPromotion(Parcel in) {
        this.channelRandomSales = in.readParcelable(PayModesChannelRandomSales.class.getClassLoader());
        this.eppSalesInfoV2 = in.readParcelable(PaymodesEppSalesInfoV2.class.getClassLoader());
        this.orderRandomSales = in.readParcelable(PaymodesOrderRandomSales.class.getClassLoader());
        this.paymentCouponsInfo = in.readParcelable(PaymodesPaymentCouponsInfo.class.getClassLoader());
        // readArrayList returns null for a list written as null. It loads the elements with this
        // class loader so PayModesCombInfo can be resolved.
        this.eppCombPayInfo = in.readArrayList(PayModesCombInfo.class.getClassLoader());
        this.payReturnActivity = in.readParcelable(PayModesReturnActivity.class.getClassLoader());
    }
}
