package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether the user is led to change the pay password, filled from the cashier's JSON.
 */
public class ChangePwdInfo implements Parcelable {
    private String ifChangePwd;

    public ChangePwdInfo() {
    }

    protected ChangePwdInfo(Parcel in) {
        ifChangePwd = in.readString();
    }

    public String getIfChangePwd() {
        return ifChangePwd;
    }

    public void setIfChangePwd(String ifChangePwd) {
        this.ifChangePwd = ifChangePwd;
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
        dest.writeString(ifChangePwd);
    }

    public static final Creator<ChangePwdInfo> CREATOR = new Creator<ChangePwdInfo>() {
        @Override
        public ChangePwdInfo createFromParcel(Parcel in) {
            return new ChangePwdInfo(in);
        }

        @Override
        public ChangePwdInfo[] newArray(int size) {
            return new ChangePwdInfo[size];
        }
    };
}
