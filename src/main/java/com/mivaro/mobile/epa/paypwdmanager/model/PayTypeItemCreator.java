package com.mivaro.mobile.epa.paypwdmanager.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds items through PayTypeItem(Parcel), which reads fields in writeToParcel order.
 */
final class PayTypeItemCreator implements Parcelable.Creator<PayTypeItem> {
    @Override
    public PayTypeItem createFromParcel(Parcel in) {
        return new PayTypeItem(in);
    }

    @Override
    public PayTypeItem[] newArray(int size) {
        return new PayTypeItem[size];
    }
}
