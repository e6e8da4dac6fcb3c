package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The pay mode the cashier selects first, filled from the cashier's JSON.
 */
public class DefaultPayMode implements Parcelable {
    private String quickAuthId;
    private String recodePayMode;

    public DefaultPayMode() {
    }

    protected DefaultPayMode(Parcel in) {
        quickAuthId = in.readString();
        recodePayMode = in.readString();
    }

    public String getQuickAuthId() {
        return quickAuthId;
    }

    public void setQuickAuthId(String quickAuthId) {
        this.quickAuthId = quickAuthId;
    }

    public String getRecodePayMode() {
        return recodePayMode;
    }

    public void setRecodePayMode(String recodePayMode) {
        this.recodePayMode = recodePayMode;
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
        dest.writeString(quickAuthId);
        dest.writeString(recodePayMode);
    }

    public static final Creator<DefaultPayMode> CREATOR = new Creator<DefaultPayMode>() {
        @Override
        public DefaultPayMode createFromParcel(Parcel in) {
            return new DefaultPayMode(in);
        }

        @Override
        public DefaultPayMode[] newArray(int size) {
            return new DefaultPayMode[size];
        }
    };
}
