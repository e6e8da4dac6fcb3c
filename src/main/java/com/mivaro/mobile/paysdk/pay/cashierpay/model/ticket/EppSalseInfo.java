package com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;

import java.util.ArrayList;

public class EppSalseInfo implements Parcelable {

    public EppSalseInfo() {
    }

    private String totalAmount;

    private ArrayList<SalesModeBean> salesInfo;

    public ArrayList<SalesModeBean> getSalesInfo() {
        return salesInfo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setSalesInfo(ArrayList<SalesModeBean> salesInfo) {
        this.salesInfo = salesInfo;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.totalAmount);
        // Each SalesModeBean is written with Parcel.writeValue, so it must be a type that method
        // accepts or writing throws. A null list is written as null and read back as null.
        dest.writeList(this.salesInfo);
    }

    protected EppSalseInfo(Parcel in) {
        this.totalAmount = in.readString();
        // Reads back in the order written, totalAmount and then the list. It uses the
        // SalesModeBean class loader so the elements can be resolved.
        this.salesInfo = in.readArrayList(SalesModeBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<EppSalseInfo> CREATOR = new Parcelable.Creator<EppSalseInfo>() {
        @Override
        public EppSalseInfo createFromParcel(Parcel source) {
            return new EppSalseInfo(source);
        }

        @Override
        public EppSalseInfo[] newArray(int size) {
            return new EppSalseInfo[size];
        }
    };
}
