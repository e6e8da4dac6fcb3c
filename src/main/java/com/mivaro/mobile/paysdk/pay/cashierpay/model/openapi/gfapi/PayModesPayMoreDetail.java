package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Details of a recommended pay label: the credit pay account with its instalment plans, or the
 * promotions.
 * Filled by fastjson from the reply (public setters) and passed between the sheet pages as a
 * Parcelable.
 */
public class PayModesPayMoreDetail implements Parcelable {

    private PayModesCreditPayDetail creditPayDetail;// 任性付信息
    private PayModesPromotionDetail promotionDetail;// 优惠信息

    public PayModesPayMoreDetail() {
    }

    protected PayModesPayMoreDetail(Parcel in) {
        creditPayDetail = in.readParcelable(PayModesCreditPayDetail.class.getClassLoader());
        promotionDetail = in.readParcelable(PayModesPromotionDetail.class.getClassLoader());
    }

    public PayModesCreditPayDetail getCreditPayDetail() {
        return creditPayDetail;
    }

    public void setCreditPayDetail(PayModesCreditPayDetail creditPayDetail) {
        this.creditPayDetail = creditPayDetail;
    }

    public PayModesPromotionDetail getPromotionDetail() {
        return promotionDetail;
    }

    public void setPromotionDetail(PayModesPromotionDetail promotionDetail) {
        this.promotionDetail = promotionDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(creditPayDetail, flags);
        dest.writeParcelable(promotionDetail, flags);
    }

    public static final Creator<PayModesPayMoreDetail> CREATOR = new Creator<PayModesPayMoreDetail>() {
        @Override
        public PayModesPayMoreDetail createFromParcel(Parcel in) {
            return new PayModesPayMoreDetail(in);
        }

        @Override
        public PayModesPayMoreDetail[] newArray(int size) {
            return new PayModesPayMoreDetail[size];
        }
    };
}
