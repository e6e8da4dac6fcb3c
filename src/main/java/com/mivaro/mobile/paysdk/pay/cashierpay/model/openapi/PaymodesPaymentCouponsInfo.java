package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Coupon total and coupon list for display.
 */
public class PaymodesPaymentCouponsInfo implements Parcelable {
    private String totalAmount;// 券通总额

    private ArrayList<PayModeMinusCouponInfos> couponsInfo;

    public PaymodesPaymentCouponsInfo() {
        super();
    }

    public ArrayList<PayModeMinusCouponInfos> getCouponsInfo() {
        return couponsInfo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setCouponsInfo(ArrayList<PayModeMinusCouponInfos> couponsInfo) {
        this.couponsInfo = couponsInfo;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public static final Creator<PaymodesPaymentCouponsInfo> CREATOR = new Creator<PaymodesPaymentCouponsInfo>() {
        @Override
        public PaymodesPaymentCouponsInfo createFromParcel(Parcel in) {
            return new PaymodesPaymentCouponsInfo(in);
        }

        @Override
        public PaymodesPaymentCouponsInfo[] newArray(int size) {
            return new PaymodesPaymentCouponsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.totalAmount);
        // writeList records each element's class, and writes a null list as length -1.
        dest.writeList(this.couponsInfo);
    }

    protected PaymodesPaymentCouponsInfo(Parcel in) {
        this.totalAmount = in.readString();
        // The list is created before reading, so a null list comes back as an empty list, not
        // null. Null is seen only on an instance that was never parcelled.
        this.couponsInfo = new ArrayList<>();
        in.readList(this.couponsInfo, PayModeMinusCouponInfos.class.getClassLoader());
    }
}
