package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The main pay label a chosen plan pays with; it is handed back to the caller with the choice.
 * Filled by fastjson from the reply (public setters) and passed between the sheet pages as a
 * Parcelable.
 */
public class PayModesMainPayLabelInfo implements Parcelable {

    public PayModesMainPayLabelInfo() {
    }

    protected PayModesMainPayLabelInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<PayModesMainPayLabelInfo> CREATOR = new Creator<PayModesMainPayLabelInfo>() {
        @Override
        public PayModesMainPayLabelInfo createFromParcel(Parcel in) {
            return new PayModesMainPayLabelInfo(in);
        }

        @Override
        public PayModesMainPayLabelInfo[] newArray(int size) {
            return new PayModesMainPayLabelInfo[size];
        }
    };
}
