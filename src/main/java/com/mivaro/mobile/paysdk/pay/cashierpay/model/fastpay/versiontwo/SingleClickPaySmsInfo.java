package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SMS verification of a single-click payment, filled from the cashier's JSON.
 */
public class SingleClickPaySmsInfo implements Parcelable {
    private boolean sendSmsStatus;
    private String hidePhone;
    private String smsValidateType;
    private String cyclePayModeKey;
    private String uuidStr;
    private String signature;
    private String signTime;

    public SingleClickPaySmsInfo() {
    }

    protected SingleClickPaySmsInfo(Parcel in) {
        sendSmsStatus = in.readByte() != 0;
        hidePhone = in.readString();
        smsValidateType = in.readString();
        cyclePayModeKey = in.readString();
        uuidStr = in.readString();
        signature = in.readString();
        signTime = in.readString();
    }

    public boolean isSendSmsStatus() {
        return sendSmsStatus;
    }

    public void setSendSmsStatus(boolean sendSmsStatus) {
        this.sendSmsStatus = sendSmsStatus;
    }

    public String getHidePhone() {
        return hidePhone;
    }

    public void setHidePhone(String hidePhone) {
        this.hidePhone = hidePhone;
    }

    public String getSmsValidateType() {
        return smsValidateType;
    }

    public void setSmsValidateType(String smsValidateType) {
        this.smsValidateType = smsValidateType;
    }

    public String getCyclePayModeKey() {
        return cyclePayModeKey;
    }

    public void setCyclePayModeKey(String cyclePayModeKey) {
        this.cyclePayModeKey = cyclePayModeKey;
    }

    public String getUuidStr() {
        return uuidStr;
    }

    public void setUuidStr(String uuidStr) {
        this.uuidStr = uuidStr;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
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
        dest.writeByte((byte) (sendSmsStatus ? 1 : 0));
        dest.writeString(hidePhone);
        dest.writeString(smsValidateType);
        dest.writeString(cyclePayModeKey);
        dest.writeString(uuidStr);
        dest.writeString(signature);
        dest.writeString(signTime);
    }

    public static final Creator<SingleClickPaySmsInfo> CREATOR = new Creator<SingleClickPaySmsInfo>() {
        @Override
        public SingleClickPaySmsInfo createFromParcel(Parcel in) {
            return new SingleClickPaySmsInfo(in);
        }

        @Override
        public SingleClickPaySmsInfo[] newArray(int size) {
            return new SingleClickPaySmsInfo[size];
        }
    };
}
