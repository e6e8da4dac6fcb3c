package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.camp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * x
 */
public class PayModeAddCardCampInfo implements Parcelable {
    public PayModeAddCardCampInfo() {
    }

    protected PayModeAddCardCampInfo(Parcel in) {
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

    public static final Creator<PayModeAddCardCampInfo> CREATOR = new Creator<PayModeAddCardCampInfo>() {
        @Override
        public PayModeAddCardCampInfo createFromParcel(Parcel in) {
            return new PayModeAddCardCampInfo(in);
        }

        @Override
        public PayModeAddCardCampInfo[] newArray(int size) {
            return new PayModeAddCardCampInfo[size];
        }
    };
}
