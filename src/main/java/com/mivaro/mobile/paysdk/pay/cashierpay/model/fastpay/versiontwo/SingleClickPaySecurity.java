package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a single-click payment is verified ("1" pay password, "2" SMS), filled from the cashier's JSON.
 */
public class SingleClickPaySecurity implements Parcelable {
    private String securityType;
    private SingleClickPayPwdInfo ocpayPwd;
    private SingleClickPaySmsInfo ocpaySms;

    public SingleClickPaySecurity() {
    }

    protected SingleClickPaySecurity(Parcel in) {
        securityType = in.readString();
        ocpayPwd = in.readParcelable(SingleClickPayPwdInfo.class.getClassLoader());
        ocpaySms = in.readParcelable(SingleClickPaySmsInfo.class.getClassLoader());
    }

    public String getSecurityType() {
        return securityType;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    public SingleClickPayPwdInfo getOcpayPwd() {
        return ocpayPwd;
    }

    public void setOcpayPwd(SingleClickPayPwdInfo ocpayPwd) {
        this.ocpayPwd = ocpayPwd;
    }

    public SingleClickPaySmsInfo getOcpaySms() {
        return ocpaySms;
    }

    public void setOcpaySms(SingleClickPaySmsInfo ocpaySms) {
        this.ocpaySms = ocpaySms;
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
        dest.writeString(securityType);
        dest.writeParcelable(ocpayPwd, flags);
        dest.writeParcelable(ocpaySms, flags);
    }

    public static final Creator<SingleClickPaySecurity> CREATOR = new Creator<SingleClickPaySecurity>() {
        @Override
        public SingleClickPaySecurity createFromParcel(Parcel in) {
            return new SingleClickPaySecurity(in);
        }

        @Override
        public SingleClickPaySecurity[] newArray(int size) {
            return new SingleClickPaySecurity[size];
        }
    };
}
