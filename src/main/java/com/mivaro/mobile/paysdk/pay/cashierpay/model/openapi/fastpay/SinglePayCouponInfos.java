package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Element of the query result's coupon list. Its parcel form is only couponName as one string, and
 * a null name comes back as null.
 */
public class SinglePayCouponInfos implements Parcelable {

    private String couponName;

    public SinglePayCouponInfos() {

    }
    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponName);
    }

    /**
     * Used only by CREATOR, which createTypedArrayList calls once per list element.
     */
    protected SinglePayCouponInfos(Parcel in) {
        this.couponName = in.readString();
    }

    public static final Parcelable.Creator<SinglePayCouponInfos> CREATOR = new Parcelable.Creator<SinglePayCouponInfos>() {
        @Override
        public SinglePayCouponInfos createFromParcel(Parcel source) {
            return new SinglePayCouponInfos(source);
        }

        @Override
        public SinglePayCouponInfos[] newArray(int size) {
            return new SinglePayCouponInfos[size];
        }
    };
}
