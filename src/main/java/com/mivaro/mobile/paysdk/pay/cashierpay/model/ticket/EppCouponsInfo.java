package com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EppCouponsInfo implements Parcelable {

    public EppCouponsInfo() {
    }

    private String totalAmount;

    private ArrayList<VirtualTicketBean> couponsInfo;

    public ArrayList<VirtualTicketBean> getCouponsInfo() {
        return couponsInfo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setCouponsInfo(ArrayList<VirtualTicketBean> couponsInfo) {
        this.couponsInfo = couponsInfo;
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
        // writeList stores each element together with its class. A null list comes back as null,
        // and each VirtualTicketBean is rebuilt through its own CREATOR.
        dest.writeList(this.couponsInfo);
    }

    protected EppCouponsInfo(Parcel in) {
        this.totalAmount = in.readString();
        // The VirtualTicketBean class loader lets the reader resolve the element class. The order,
        // totalAmount then the list, must match writeToParcel.
        this.couponsInfo = in.readArrayList(VirtualTicketBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<EppCouponsInfo> CREATOR = new Parcelable.Creator<EppCouponsInfo>() {
        @Override
        public EppCouponsInfo createFromParcel(Parcel source) {
            return new EppCouponsInfo(source);
        }

        @Override
        public EppCouponsInfo[] newArray(int size) {
            return new EppCouponsInfo[size];
        }
    };
}
