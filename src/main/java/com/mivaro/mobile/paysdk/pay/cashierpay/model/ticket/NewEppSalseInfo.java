package com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;

import java.util.ArrayList;

/**
 * Same fields and parcel layout as EppSalseInfo, but a separate type. Each class's CREATOR builds
 * only its own class.
 */
public class NewEppSalseInfo implements Parcelable {

    public NewEppSalseInfo() {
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
        // Every SalesModeBean goes through Parcel.writeValue and must be a type it accepts, or
        // writing throws. A null list survives as null.
        dest.writeList(this.salesInfo);
    }

    protected NewEppSalseInfo(Parcel in) {
        this.totalAmount = in.readString();
        // Must read totalAmount first and then the list, matching writeToParcel. The SalesModeBean
        // class loader resolves the element class.
        this.salesInfo = in.readArrayList(SalesModeBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<NewEppSalseInfo> CREATOR = new Parcelable.Creator<NewEppSalseInfo>() {
        @Override
        public NewEppSalseInfo createFromParcel(Parcel source) {
            return new NewEppSalseInfo(source);
        }

        @Override
        public NewEppSalseInfo[] newArray(int size) {
            return new NewEppSalseInfo[size];
        }
    };
}
