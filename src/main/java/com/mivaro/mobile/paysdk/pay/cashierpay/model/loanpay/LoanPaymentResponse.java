package com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay;

import android.os.Parcel;
import android.os.Parcelable;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentSms;

/**
 * Reply of the loan payment request, filled from its JSON.
 */
public class LoanPaymentResponse implements Parcelable {
    private String payOrderId;
    private boolean needSms;
    private String smsType;
    private PaymentSms smsInfo;
    private boolean needCert;
    private String certInstallMsg;
    private String uuidStr;
    private String signature;
    private String signTime;

    public LoanPaymentResponse() {
    }

    protected LoanPaymentResponse(Parcel in) {
        payOrderId = in.readString();
        needSms = in.readByte() != 0;
        smsType = in.readString();
        smsInfo = in.readParcelable(PaymentSms.class.getClassLoader());
        needCert = in.readByte() != 0;
        certInstallMsg = in.readString();
        uuidStr = in.readString();
        signature = in.readString();
        signTime = in.readString();
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public boolean isNeedSms() {
        return needSms;
    }

    public void setNeedSms(boolean needSms) {
        this.needSms = needSms;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public PaymentSms getSmsInfo() {
        return smsInfo;
    }

    public void setSmsInfo(PaymentSms smsInfo) {
        this.smsInfo = smsInfo;
    }

    public boolean isNeedCert() {
        return needCert;
    }

    public void setNeedCert(boolean needCert) {
        this.needCert = needCert;
    }

    public String getCertInstallMsg() {
        return certInstallMsg;
    }

    public void setCertInstallMsg(String certInstallMsg) {
        this.certInstallMsg = certInstallMsg;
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
        dest.writeString(payOrderId);
        dest.writeByte((byte) (needSms ? 1 : 0));
        dest.writeString(smsType);
        dest.writeParcelable(smsInfo, flags);
        dest.writeByte((byte) (needCert ? 1 : 0));
        dest.writeString(certInstallMsg);
        dest.writeString(uuidStr);
        dest.writeString(signature);
        dest.writeString(signTime);
    }

    public static final Creator<LoanPaymentResponse> CREATOR = new Creator<LoanPaymentResponse>() {
        @Override
        public LoanPaymentResponse createFromParcel(Parcel in) {
            return new LoanPaymentResponse(in);
        }

        @Override
        public LoanPaymentResponse[] newArray(int size) {
            return new LoanPaymentResponse[size];
        }
    };
}
