package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.RandomSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCouponsInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.NewEppSalseInfo;
import java.util.ArrayList;

/**
 * Promotions of a pay channel or an installment, filled from the cashier's JSON.
 */
public class Promotion implements Parcelable {
    private RandomSalse channelRandomSales;
    private ArrayList<CoupondsSalse> couponInfos;
    private ArrayList<EppCombPayInfo> eppCombPayInfo;
    private EppCouponsInfo eppCouponsInfo;
    private NewEppSalseInfo eppSalesInfoV2;
    private PayDisCount interestDiscount;
    private boolean hasOrderRandomSales;
    private PromotionTips promotionTips;

    public Promotion() {
    }

    protected Promotion(Parcel in) {
        channelRandomSales = in.readParcelable(RandomSalse.class.getClassLoader());
        couponInfos = in.createTypedArrayList(CoupondsSalse.CREATOR);
        eppCombPayInfo = in.createTypedArrayList(EppCombPayInfo.CREATOR);
        eppCouponsInfo = in.readParcelable(EppCouponsInfo.class.getClassLoader());
        eppSalesInfoV2 = in.readParcelable(NewEppSalseInfo.class.getClassLoader());
        interestDiscount = in.readParcelable(PayDisCount.class.getClassLoader());
        hasOrderRandomSales = in.readByte() != 0;
        promotionTips = in.readParcelable(PromotionTips.class.getClassLoader());
    }

    public RandomSalse getChannelRandomSales() {
        return channelRandomSales;
    }

    public void setChannelRandomSales(RandomSalse channelRandomSales) {
        this.channelRandomSales = channelRandomSales;
    }

    public ArrayList<CoupondsSalse> getCouponInfos() {
        return couponInfos;
    }

    public void setCouponInfos(ArrayList<CoupondsSalse> couponInfos) {
        this.couponInfos = couponInfos;
    }

    public ArrayList<EppCombPayInfo> getEppCombPayInfo() {
        return eppCombPayInfo;
    }

    public void setEppCombPayInfo(ArrayList<EppCombPayInfo> eppCombPayInfo) {
        this.eppCombPayInfo = eppCombPayInfo;
    }

    public EppCouponsInfo getEppCouponsInfo() {
        return eppCouponsInfo;
    }

    public void setEppCouponsInfo(EppCouponsInfo eppCouponsInfo) {
        this.eppCouponsInfo = eppCouponsInfo;
    }

    public NewEppSalseInfo getEppSalesInfoV2() {
        return eppSalesInfoV2;
    }

    public void setEppSalesInfoV2(NewEppSalseInfo eppSalesInfoV2) {
        this.eppSalesInfoV2 = eppSalesInfoV2;
    }

    public PayDisCount getInterestDiscount() {
        return interestDiscount;
    }

    public void setInterestDiscount(PayDisCount interestDiscount) {
        this.interestDiscount = interestDiscount;
    }

    public boolean isHasOrderRandomSales() {
        return hasOrderRandomSales;
    }

    public void setHasOrderRandomSales(boolean hasOrderRandomSales) {
        this.hasOrderRandomSales = hasOrderRandomSales;
    }

    public PromotionTips getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(PromotionTips promotionTips) {
        this.promotionTips = promotionTips;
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
        dest.writeParcelable(channelRandomSales, flags);
        dest.writeTypedList(couponInfos);
        dest.writeTypedList(eppCombPayInfo);
        dest.writeParcelable(eppCouponsInfo, flags);
        dest.writeParcelable(eppSalesInfoV2, flags);
        dest.writeParcelable(interestDiscount, flags);
        dest.writeByte((byte) (hasOrderRandomSales ? 1 : 0));
        dest.writeParcelable(promotionTips, flags);
    }

    public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel in) {
            return new Promotion(in);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };
}
