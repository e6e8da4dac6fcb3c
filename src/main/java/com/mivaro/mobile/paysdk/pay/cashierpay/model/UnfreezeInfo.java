package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unfreeze prompt of a frozen account, filled from the cashier's JSON.
 */
public class UnfreezeInfo implements Parcelable {
    private String unfreezeMsg;
    private String unfreezeUrl;

    public UnfreezeInfo() {
    }

    protected UnfreezeInfo(Parcel in) {
        unfreezeMsg = in.readString();
        unfreezeUrl = in.readString();
    }

    public String getUnfreezeMsg() {
        return unfreezeMsg;
    }

    public void setUnfreezeMsg(String unfreezeMsg) {
        this.unfreezeMsg = unfreezeMsg;
    }

    public String getUnfreezeUrl() {
        return unfreezeUrl;
    }

    public void setUnfreezeUrl(String unfreezeUrl) {
        this.unfreezeUrl = unfreezeUrl;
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
        dest.writeString(unfreezeMsg);
        dest.writeString(unfreezeUrl);
    }

    public static final Creator<UnfreezeInfo> CREATOR = new Creator<UnfreezeInfo>() {
        @Override
        public UnfreezeInfo createFromParcel(Parcel in) {
            return new UnfreezeInfo(in);
        }

        @Override
        public UnfreezeInfo[] newArray(int size) {
            return new UnfreezeInfo[size];
        }
    };
}
