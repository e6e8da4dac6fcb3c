package com.mivaro.mobile.paysdk.pay.cashierpay.model.sms;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder nested inside SmsResponseInfo, which writes it with writeParcelable and reads
 * it with readParcelable.
 */
public class SmsEntity implements Parcelable {

    /**
     * 短信流水号
     */
    private String smsSessionId;
    /**
     * 支付流水号
     */
    private String paySerialNum;

    /**
     * 手机号
     */
    private String hidePhone;

    private String smsValidateType;

    public SmsEntity() {
    }

    /**
     * Reads four strings in a fixed order: session id, pay serial number, hidePhone, validate
     * type. writeToParcel must match, and a new field has to go at the same position on both
     * sides.
     */
    private void readFromParcel(Parcel in) {
        this.smsSessionId = in.readString();
        this.paySerialNum = in.readString();
        this.hidePhone = in.readString();
        this.smsValidateType = in.readString();
    }

    /**
     * readParcelable in SmsResponseInfo uses this CREATOR to rebuild the nested object.
     */
    public static final Creator<SmsEntity> CREATOR = new Creator<SmsEntity>() {
        @Override
        public SmsEntity createFromParcel(Parcel in) {
            return new SmsEntity(in);
        }

        @Override
        public SmsEntity[] newArray(int size) {
            return new SmsEntity[size];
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

    public String getSmsValidateType() {
        return smsValidateType;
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

    public void setSmsValidateType(String smsValidateType) {
        this.smsValidateType = smsValidateType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.smsSessionId);
        dest.writeString(this.paySerialNum);
        dest.writeString(this.hidePhone);
        dest.writeString(this.smsValidateType);
    }

    public SmsEntity(Parcel in) {
        this.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
