package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One agreement shown before signing a card: its name and the page that holds its text.
 */
public class DealInfo implements Parcelable {
    private String dealName;
    private String dealURL;

    public DealInfo() {

    }

    public DealInfo(Parcel source) {
        dealName = source.readString();
        dealURL = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dealName);
        dest.writeString(dealURL);
    }

    public static final Creator<DealInfo> CREATOR = new Creator<DealInfo>() {

        public DealInfo createFromParcel(Parcel source) {
            return new DealInfo(source);
        }

        public DealInfo[] newArray(int size) {
            return new DealInfo[size];
        }
    };

    public String getDealName() {
        return dealName;
    }

    public void setDealName(String dealName) {
        this.dealName = dealName;
    }

    public String getDealURL() {
        return dealURL;
    }

    public void setDealURL(String dealURL) {
        this.dealURL = dealURL;
    }
}
