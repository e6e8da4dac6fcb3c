package com.mivaro.mobile.transfersdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *desc :   短信对象
 */
public class SmsInfo implements Parcelable {
    /**
     * 快捷支付流水号
     */
    private String paySerialNum;
    /**
     * 手机号
     */
    private String hidePhone;
    /**
     * 短信session_id
     */
    private String smsSessionId;

    public SmsInfo() {

    }

    /**
     * Reads the three strings in the order writeToParcel writes them; a swap would put the session
     * id into the phone field.
     */
    public SmsInfo(Parcel source) {
        paySerialNum = source.readString();
        hidePhone = source.readString();
        smsSessionId = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format for SmsInfo, and also for CashierSendSms, which nests it.
        dest.writeString(paySerialNum);
        dest.writeString(hidePhone);
        dest.writeString(smsSessionId);
    }

    /**
     * Android looks up this field by name, including from readParcelable in CashierSendSms; keep
     * it public, static and named CREATOR.
     */
    public static final Creator<SmsInfo> CREATOR = new Creator<SmsInfo>() {

        public SmsInfo createFromParcel(Parcel source) {
            return new SmsInfo(source);
        }

        public SmsInfo[] newArray(int size) {
            return new SmsInfo[size];
        }
    };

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
}
