package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One failed channel of a single-click payment, filled from the cashier's JSON.
 */
public class SingleClickPayFailInfoList implements Parcelable {
    private String cyclePayFailChannel;
    private String cyclePayFaiDesc;

    public SingleClickPayFailInfoList() {
    }

    protected SingleClickPayFailInfoList(Parcel in) {
        cyclePayFailChannel = in.readString();
        cyclePayFaiDesc = in.readString();
    }

    public String getCyclePayFailChannel() {
        return cyclePayFailChannel;
    }

    public void setCyclePayFailChannel(String cyclePayFailChannel) {
        this.cyclePayFailChannel = cyclePayFailChannel;
    }

    public String getCyclePayFaiDesc() {
        return cyclePayFaiDesc;
    }

    public void setCyclePayFaiDesc(String cyclePayFaiDesc) {
        this.cyclePayFaiDesc = cyclePayFaiDesc;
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
        dest.writeString(cyclePayFailChannel);
        dest.writeString(cyclePayFaiDesc);
    }

    public static final Creator<SingleClickPayFailInfoList> CREATOR = new Creator<SingleClickPayFailInfoList>() {
        @Override
        public SingleClickPayFailInfoList createFromParcel(Parcel in) {
            return new SingleClickPayFailInfoList(in);
        }

        @Override
        public SingleClickPayFailInfoList[] newArray(int size) {
            return new SingleClickPayFailInfoList[size];
        }
    };
}
