package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Sales info with a total, an item list and a vip marker, all kept as text.
 */
public class PaymodesEppSalesInfoV2 implements Parcelable {
    private String totalAmount;

    private ArrayList<PaymodesSalesInfo> salesInfo;

    private String superVipAct;

    public PaymodesEppSalesInfoV2() {
        super();
    }

    public ArrayList<PaymodesSalesInfo> getSalesInfo() {
        return salesInfo;
    }

    public String getSuperVipAct() {
        return superVipAct;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setSalesInfo(ArrayList<PaymodesSalesInfo> salesInfo) {
        this.salesInfo = salesInfo;
    }

    public void setSuperVipAct(String superVipAct) {
        this.superVipAct = superVipAct;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public static final Creator<PaymodesEppSalesInfoV2> CREATOR = new Creator<PaymodesEppSalesInfoV2>() {
        @Override
        public PaymodesEppSalesInfoV2 createFromParcel(Parcel in) {
            return new PaymodesEppSalesInfoV2(in);
        }

        @Override
        public PaymodesEppSalesInfoV2[] newArray(int size) {
            return new PaymodesEppSalesInfoV2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList writes no class names, so every element must be a PaymodesSalesInfo. The list
     * sits between the two strings, and the constructor reads the same three items in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.totalAmount);
        dest.writeTypedList(this.salesInfo);
        dest.writeString(this.superVipAct);
    }

    protected PaymodesEppSalesInfoV2(Parcel in) {
        this.totalAmount = in.readString();
        // createTypedArrayList returns null when the list was written as null. Each item is built
        // through PaymodesSalesInfo.CREATOR.
        this.salesInfo = in.createTypedArrayList(PaymodesSalesInfo.CREATOR);
        this.superVipAct = in.readString();
    }
}
