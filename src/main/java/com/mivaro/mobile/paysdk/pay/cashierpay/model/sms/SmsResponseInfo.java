package com.mivaro.mobile.paysdk.pay.cashierpay.model.sms;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel layout is seven strings, then one flag byte, then the nested SmsEntity.
 */
public class SmsResponseInfo implements Parcelable {

    private String payOrderId;
    private String quickPayScene;
    private String smsType;
    private String quickAuthId;
    private String uuidStr;
    private String signature;
    private String signTime;
    private boolean isSendSMS;
    private SmsEntity smsInfo;

    public SmsResponseInfo() {
    }

    public SmsEntity getSmsInfo() {
        return smsInfo;
    }

    public void setSmsInfo(SmsEntity smsInfo) {
        this.smsInfo = smsInfo;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. A mismatch shifts every
     * later value, and the byte and parcelable reads then misparse.
     */
    private void readFromParcel(Parcel in) {
        this.payOrderId = in.readString();
        this.quickPayScene = in.readString();
        this.smsType = in.readString();
        this.quickAuthId = in.readString();
        this.uuidStr = in.readString();
        this.signature = in.readString();
        this.signTime = in.readString();
        // Any nonzero byte reads as true. writeToParcel only ever writes 1 or 0.
        this.isSendSMS = in.readByte() != 0;
        // The SmsEntity class loader lets readParcelable find the nested class's CREATOR. A null
        // smsInfo is written as a null marker and reads back as null.
        this.smsInfo = in.readParcelable(SmsEntity.class.getClassLoader());
    }

    public static final Creator<SmsResponseInfo> CREATOR = new Creator<SmsResponseInfo>() {
        @Override
        public SmsResponseInfo createFromParcel(Parcel in) {
            return new SmsResponseInfo(in);
        }

        @Override
        public SmsResponseInfo[] newArray(int size) {
            return new SmsResponseInfo[size];
        }
    };

    public String getPayOrderId() {
        return payOrderId;
    }

    public String getQuickAuthId() {
        return quickAuthId;
    }

    public String getQuickPayScene() {
        return quickPayScene;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getSignature() {
        return signature;
    }

    public String getSmsType() {
        return smsType;
    }

    public String getUuidStr() {
        return uuidStr;
    }
    public boolean isIsSendSMS() {
        return isSendSMS;
    }

    public void setIsSendSMS(boolean isSendSMS) {
        this.isSendSMS = isSendSMS;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setQuickAuthId(String quickAuthId) {
        this.quickAuthId = quickAuthId;
    }

    public void setQuickPayScene(String quickPayScene) {
        this.quickPayScene = quickPayScene;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public void setUuidStr(String uuidStr) {
        this.uuidStr = uuidStr;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payOrderId);
        dest.writeString(this.quickPayScene);
        dest.writeString(this.smsType);
        dest.writeString(this.quickAuthId);
        dest.writeString(this.uuidStr);
        dest.writeString(this.signature);
        dest.writeString(this.signTime);
        dest.writeByte(this.isSendSMS ? (byte) 1 : (byte) 0);
        // Passes this object's write flags on to the nested SmsEntity.
        dest.writeParcelable(this.smsInfo, flags);
    }

    public SmsResponseInfo(Parcel in) {
        this.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
