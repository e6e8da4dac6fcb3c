package com.mivaro.mobile.paysdk.pay.sdklogin.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 短信登录用户信息
 */

public class SdkLoginSmsBean implements Parcelable {

    private String phoneNo;
    private String smsValidateType;

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getSmsValidateType() {
        return smsValidateType;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setSmsValidateType(String smsValidateType) {
        this.smsValidateType = smsValidateType;
    }

    /**
     * Fields are read in the same order writeToParcel writes them; changing one order without the
     * other swaps phone number and validate type.
     */
    private void readFromParcel(Parcel in) {
        this.phoneNo = in.readString();
        this.smsValidateType = in.readString();
    }

    public static final Parcelable.Creator<SdkLoginSmsBean> CREATOR = new Parcelable.Creator<SdkLoginSmsBean>() {

        public SdkLoginSmsBean createFromParcel(Parcel in) {
            return new SdkLoginSmsBean(in);
        }

        public SdkLoginSmsBean[] newArray(int size) {
            return new SdkLoginSmsBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phoneNo);
        dest.writeString(this.smsValidateType);
    }

    public SdkLoginSmsBean() {
    }

    /**
     * Used by CREATOR to rebuild a bean from a parcel.
     */
    public SdkLoginSmsBean(Parcel in) {
        readFromParcel(in);
    }
}
