package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * x
 */
public class AddCardShowCashierStamp implements Parcelable {
    public AddCardShowCashierStamp() {
    }

    protected AddCardShowCashierStamp(Parcel in) {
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
    }

    public static final Creator<AddCardShowCashierStamp> CREATOR = new Creator<AddCardShowCashierStamp>() {
        @Override
        public AddCardShowCashierStamp createFromParcel(Parcel in) {
            return new AddCardShowCashierStamp(in);
        }

        @Override
        public AddCardShowCashierStamp[] newArray(int size) {
            return new AddCardShowCashierStamp[size];
        }
    };
}
