package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.camp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * x
 */
public class PayModeAddCardSaleInfos implements Parcelable {
    public PayModeAddCardSaleInfos() {
    }

    protected PayModeAddCardSaleInfos(Parcel in) {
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

    public static final Creator<PayModeAddCardSaleInfos> CREATOR = new Creator<PayModeAddCardSaleInfos>() {
        @Override
        public PayModeAddCardSaleInfos createFromParcel(Parcel in) {
            return new PayModeAddCardSaleInfos(in);
        }

        @Override
        public PayModeAddCardSaleInfos[] newArray(int size) {
            return new PayModeAddCardSaleInfos[size];
        }
    };
}
