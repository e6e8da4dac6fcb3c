package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a visitor account is upgraded, filled from the cashier's JSON.
 */
public class VisitorUpgradeInfo implements Parcelable {
    private String visitorUpgradeUrl;

    public VisitorUpgradeInfo() {
    }

    protected VisitorUpgradeInfo(Parcel in) {
        visitorUpgradeUrl = in.readString();
    }

    public String getVisitorUpgradeUrl() {
        return visitorUpgradeUrl;
    }

    public void setVisitorUpgradeUrl(String visitorUpgradeUrl) {
        this.visitorUpgradeUrl = visitorUpgradeUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(visitorUpgradeUrl);
    }

    public static final Creator<VisitorUpgradeInfo> CREATOR = new Creator<VisitorUpgradeInfo>() {
        @Override
        public VisitorUpgradeInfo createFromParcel(Parcel in) {
            return new VisitorUpgradeInfo(in);
        }

        @Override
        public VisitorUpgradeInfo[] newArray(int size) {
            return new VisitorUpgradeInfo[size];
        }
    };
}
