package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The real-name coupon offer: the page that hands out the coupon, its text, and the user's
 * real-name flag ("0" not yet real-named).
 * Filled by fastjson from the reply (public setters) and passed between the sheet pages as a
 * Parcelable.
 */
public class PayModesRealAuthActivityInfo implements Parcelable {

    private String realAuthCouponUrl;// 领券页
    private String realAuthCouponDesc;// 领券描述
    private String realAuthFlag;// 实名标识

    public PayModesRealAuthActivityInfo() {
    }

    protected PayModesRealAuthActivityInfo(Parcel in) {
        realAuthCouponUrl = in.readString();
        realAuthCouponDesc = in.readString();
        realAuthFlag = in.readString();
    }

    public String getRealAuthCouponUrl() {
        return realAuthCouponUrl;
    }

    public void setRealAuthCouponUrl(String realAuthCouponUrl) {
        this.realAuthCouponUrl = realAuthCouponUrl;
    }

    public String getRealAuthCouponDesc() {
        return realAuthCouponDesc;
    }

    public void setRealAuthCouponDesc(String realAuthCouponDesc) {
        this.realAuthCouponDesc = realAuthCouponDesc;
    }

    public String getRealAuthFlag() {
        return realAuthFlag;
    }

    public void setRealAuthFlag(String realAuthFlag) {
        this.realAuthFlag = realAuthFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realAuthCouponUrl);
        dest.writeString(realAuthCouponDesc);
        dest.writeString(realAuthFlag);
    }

    public static final Creator<PayModesRealAuthActivityInfo> CREATOR = new Creator<PayModesRealAuthActivityInfo>() {
        @Override
        public PayModesRealAuthActivityInfo createFromParcel(Parcel in) {
            return new PayModesRealAuthActivityInfo(in);
        }

        @Override
        public PayModesRealAuthActivityInfo[] newArray(int size) {
            return new PayModesRealAuthActivityInfo[size];
        }
    };
}
