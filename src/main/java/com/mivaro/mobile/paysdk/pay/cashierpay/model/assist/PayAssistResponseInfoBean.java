package com.mivaro.mobile.paysdk.pay.cashierpay.model.assist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of the pay-assist cashier request, handed on to the assist pay page under "assistBean"; nothing reads a field of it.
 */
public class PayAssistResponseInfoBean implements Parcelable {
    public PayAssistResponseInfoBean() {
    }

    protected PayAssistResponseInfoBean(Parcel in) {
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

    public static final Creator<PayAssistResponseInfoBean> CREATOR = new Creator<PayAssistResponseInfoBean>() {
        @Override
        public PayAssistResponseInfoBean createFromParcel(Parcel in) {
            return new PayAssistResponseInfoBean(in);
        }

        @Override
        public PayAssistResponseInfoBean[] newArray(int size) {
            return new PayAssistResponseInfoBean[size];
        }
    };
}
