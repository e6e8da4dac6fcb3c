package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One promotion row: its type (a two-character mark) and its text.
 * Filled by fastjson from the reply (public setters) and passed between the sheet pages as a
 * Parcelable.
 */
public class PayModesPDPPromotion implements Parcelable {

    private String promotionType;// 优惠类型
    private String promotionName;// 优惠描述

    public PayModesPDPPromotion() {
    }

    protected PayModesPDPPromotion(Parcel in) {
        promotionType = in.readString();
        promotionName = in.readString();
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(promotionType);
        dest.writeString(promotionName);
    }

    public static final Creator<PayModesPDPPromotion> CREATOR = new Creator<PayModesPDPPromotion>() {
        @Override
        public PayModesPDPPromotion createFromParcel(Parcel in) {
            return new PayModesPDPPromotion(in);
        }

        @Override
        public PayModesPDPPromotion[] newArray(int size) {
            return new PayModesPDPPromotion[size];
        }
    };
}
