package com.mivaro.mobile.epa.paypwdmanager.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds results through SupportTypesResult(Parcel).
 */
final class SupportTypesResultCreator implements Parcelable.Creator<SupportTypesResult> {

    @Override
    public SupportTypesResult createFromParcel(Parcel source) {
        return new SupportTypesResult(source);
    }

    @Override
    public SupportTypesResult[] newArray(int size) {
        return new SupportTypesResult[size];
    }
}
