package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for three strings. The write order and the read order must stay identical.
 */
public class SmsInfo implements Parcelable{

    private String paySerialNum;
    private String hidePhone;
    private String smsSessionId;

    public String getHidePhone() {
        return hidePhone;
    }

    public String getPaySerialNum() {
        return paySerialNum;
    }

    public String getSmsSessionId() {
        return smsSessionId;
    }

    public void setHidePhone(String hidePhone) {
        this.hidePhone = hidePhone;
    }

    public void setPaySerialNum(String paySerialNum) {
        this.paySerialNum = paySerialNum;
    }

    public void setSmsSessionId(String smsSessionId) {
        this.smsSessionId = smsSessionId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in SmsInfo(Parcel). Null strings survive the round
        // trip as null.
        dest.writeString(paySerialNum);
        dest.writeString(hidePhone);
        dest.writeString(smsSessionId);
    }

    public static final Creator<SmsInfo> CREATOR = new Creator<SmsInfo>() {

        @Override
        public SmsInfo createFromParcel(Parcel source) {
            return new SmsInfo(source);
        }

        @Override
        public SmsInfo[] newArray(int size) {
            return new SmsInfo[size];
        }
    };

    /**
     * Reads fields in the same order writeToParcel wrote them.
     */
    public SmsInfo(Parcel r) {
        paySerialNum = r.readString();
        hidePhone = r.readString();
        smsSessionId = r.readString();
    }

    public SmsInfo() {
    }

}
