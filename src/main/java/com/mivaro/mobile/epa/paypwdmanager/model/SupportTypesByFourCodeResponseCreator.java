package com.mivaro.mobile.epa.paypwdmanager.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds results through SupportTypesByFourCodeResult(Parcel).
 */
final class SupportTypesByFourCodeResponseCreator implements Parcelable.Creator<SupportTypesByFourCodeResult> {

    @Override
    public SupportTypesByFourCodeResult createFromParcel(Parcel source) {
        return new SupportTypesByFourCodeResult(source);
    }

    @Override
    public SupportTypesByFourCodeResult[] newArray(int size) {
        return new SupportTypesByFourCodeResult[size];
    }
}
