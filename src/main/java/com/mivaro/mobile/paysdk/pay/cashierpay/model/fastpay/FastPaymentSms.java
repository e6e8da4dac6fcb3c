package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable SMS details. Each field must be written and read at the same position, or values move
 * into other fields.
 */
public class FastPaymentSms implements Parcelable {

    private boolean sendSmsStatus;
    private String signature;
    private String hidePhone;
    private String signTime;
    private String uuidStr;
    private String smsType;
    private String smsValidateType;

    @Override
    public int describeContents() {
        return 0;
    }

    public FastPaymentSms() {
    }

    /**
     * Mirrors writeToParcel: first the status int, then signature, hidePhone, signTime, uuidStr,
     * smsType and smsValidateType.
     */
    private void readFromParcel(Parcel parcel) {

        // A Parcel has no boolean slot here, so the flag travels as an int. Only 1 reads as true,
        // and writeToParcel writes only 1 or 0.
        this.sendSmsStatus = (parcel.readInt() == 1);
        this.signature = parcel.readString();
        this.hidePhone = parcel.readString();
        this.signTime = parcel.readString();
        this.uuidStr = parcel.readString();
        this.smsType = parcel.readString();
        this.smsValidateType = parcel.readString();
    }

    public String getHidePhone() {
        return hidePhone;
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

    public String getSmsValidateType() {
        return smsValidateType;
    }

    public String getUuidStr() {
        return uuidStr;
    }

    public boolean isSendSmsStatus() {
        return sendSmsStatus;
    }

    public void setHidePhone(String hidePhone) {
        this.hidePhone = hidePhone;
    }

    public void setSendSmsStatus(boolean sendSmsStatus) {
        this.sendSmsStatus = sendSmsStatus;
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

    public void setSmsValidateType(String smsValidateType) {
        this.smsValidateType = smsValidateType;
    }

    public void setUuidStr(String uuidStr) {
        this.uuidStr = uuidStr;
    }

    /**
     * Goes through the Parcel constructor, so the field order is kept in readFromParcel alone.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public FastPaymentSms createFromParcel(Parcel parcel) {
            return new FastPaymentSms(parcel);
        }

        @Override
        public FastPaymentSms[] newArray(int i) {
            return new FastPaymentSms[i];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(sendSmsStatus ? 1 : 0);
        parcel.writeString(signature);
        parcel.writeString(hidePhone);
        parcel.writeString(signTime);
        parcel.writeString(uuidStr);
        parcel.writeString(smsType);
        parcel.writeString(smsValidateType);
    }

    public FastPaymentSms(Parcel parcel) {
        readFromParcel(parcel);
    }
}
