package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pay-password verification of a single-click payment, filled from the cashier's JSON.
 */
public class SingleClickPayPwdInfo implements Parcelable {
    private String simplePass;
    private boolean fingerprint;
    private String fingerPrintToken;
    private String ifaaServerResponse;

    public SingleClickPayPwdInfo() {
    }

    protected SingleClickPayPwdInfo(Parcel in) {
        simplePass = in.readString();
        fingerprint = in.readByte() != 0;
        fingerPrintToken = in.readString();
        ifaaServerResponse = in.readString();
    }

    public String getSimplePass() {
        return simplePass;
    }

    public void setSimplePass(String simplePass) {
        this.simplePass = simplePass;
    }

    public boolean isFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(boolean fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getFingerPrintToken() {
        return fingerPrintToken;
    }

    public void setFingerPrintToken(String fingerPrintToken) {
        this.fingerPrintToken = fingerPrintToken;
    }

    public String getIfaaServerResponse() {
        return ifaaServerResponse;
    }

    public void setIfaaServerResponse(String ifaaServerResponse) {
        this.ifaaServerResponse = ifaaServerResponse;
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
        dest.writeString(simplePass);
        dest.writeByte((byte) (fingerprint ? 1 : 0));
        dest.writeString(fingerPrintToken);
        dest.writeString(ifaaServerResponse);
    }

    public static final Creator<SingleClickPayPwdInfo> CREATOR = new Creator<SingleClickPayPwdInfo>() {
        @Override
        public SingleClickPayPwdInfo createFromParcel(Parcel in) {
            return new SingleClickPayPwdInfo(in);
        }

        @Override
        public SingleClickPayPwdInfo[] newArray(int size) {
            return new SingleClickPayPwdInfo[size];
        }
    };
}
