package com.mivaro.mobile.paysdk.pay.cashierpay.model.scap;

import android.os.Parcel;
import android.os.Parcelable;

public class ScapCheckResponse implements Parcelable {

    private String certSmsSessionId;
    private boolean smsResult;
    private String maskPhone;

    public ScapCheckResponse() {
    }

    /**
     * The order must match writeToParcel: session id, then the flag, then maskPhone.
     */
    private void readFromParcel(Parcel in) {
        this.certSmsSessionId = in.readString();
        // The flag travels as an int, 1 for true and 0 for false. Any value other than 1 reads
        // back as false.
        this.smsResult = in.readInt() == 1;
        this.maskPhone = in.readString();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public ScapCheckResponse createFromParcel(Parcel in) {
            return new ScapCheckResponse(in);
        }

        @Override
        public ScapCheckResponse[] newArray(int size) {
            return new ScapCheckResponse[size];
        }
    };

    public String getCertSmsSessionId() {
        return certSmsSessionId;
    }

    public String getMaskPhone() {
        return maskPhone;
    }

    public boolean isSmsResult() {
        return smsResult;
    }

    public void setCertSmsSessionId(String certSmsSessionId) {
        this.certSmsSessionId = certSmsSessionId;
    }

    public void setMaskPhone(String maskPhone) {
        this.maskPhone = maskPhone;
    }

    public void setSmsResult(boolean smsResult) {
        this.smsResult = smsResult;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.certSmsSessionId);
        // Written as an int here, so the read side must use readInt, not the readByte that
        // SmsResponseInfo uses for its flag.
        dest.writeInt(this.smsResult ? 1 : 0);
        dest.writeString(this.maskPhone);
    }

    public ScapCheckResponse(Parcel in) {
        this.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
