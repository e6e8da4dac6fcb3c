package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.ValidateFaceElement;

/**
 * Result of a single-click payment, filled from the cashier's JSON.
 */
public class SingleClickPayResult implements Parcelable {
    private String callCashierType;
    private SingleClickPayNewLeadInfo singleClickPayLeadInfo;
    private ValidateFaceElement validateFaceElement;
    private SingleClickPaySecurity security;
    private SingleClickPaySuccessInfo paySuccessInfo;
    private SingleClickPayFailInfo cyclePayFailInfo;

    public SingleClickPayResult() {
    }

    protected SingleClickPayResult(Parcel in) {
        callCashierType = in.readString();
        singleClickPayLeadInfo = in.readParcelable(SingleClickPayNewLeadInfo.class.getClassLoader());
        validateFaceElement = in.readParcelable(ValidateFaceElement.class.getClassLoader());
        security = in.readParcelable(SingleClickPaySecurity.class.getClassLoader());
        paySuccessInfo = in.readParcelable(SingleClickPaySuccessInfo.class.getClassLoader());
        cyclePayFailInfo = in.readParcelable(SingleClickPayFailInfo.class.getClassLoader());
    }

    public String getCallCashierType() {
        return callCashierType;
    }

    public void setCallCashierType(String callCashierType) {
        this.callCashierType = callCashierType;
    }

    public SingleClickPayNewLeadInfo getSingleClickPayLeadInfo() {
        return singleClickPayLeadInfo;
    }

    public void setSingleClickPayLeadInfo(SingleClickPayNewLeadInfo singleClickPayLeadInfo) {
        this.singleClickPayLeadInfo = singleClickPayLeadInfo;
    }

    public ValidateFaceElement getValidateFaceElement() {
        return validateFaceElement;
    }

    public void setValidateFaceElement(ValidateFaceElement validateFaceElement) {
        this.validateFaceElement = validateFaceElement;
    }

    public SingleClickPaySecurity getSecurity() {
        return security;
    }

    public void setSecurity(SingleClickPaySecurity security) {
        this.security = security;
    }

    public SingleClickPaySuccessInfo getPaySuccessInfo() {
        return paySuccessInfo;
    }

    public void setPaySuccessInfo(SingleClickPaySuccessInfo paySuccessInfo) {
        this.paySuccessInfo = paySuccessInfo;
    }

    public SingleClickPayFailInfo getCyclePayFailInfo() {
        return cyclePayFailInfo;
    }

    public void setCyclePayFailInfo(SingleClickPayFailInfo cyclePayFailInfo) {
        this.cyclePayFailInfo = cyclePayFailInfo;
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
        dest.writeString(callCashierType);
        dest.writeParcelable(singleClickPayLeadInfo, flags);
        dest.writeParcelable(validateFaceElement, flags);
        dest.writeParcelable(security, flags);
        dest.writeParcelable(paySuccessInfo, flags);
        dest.writeParcelable(cyclePayFailInfo, flags);
    }

    public static final Creator<SingleClickPayResult> CREATOR = new Creator<SingleClickPayResult>() {
        @Override
        public SingleClickPayResult createFromParcel(Parcel in) {
            return new SingleClickPayResult(in);
        }

        @Override
        public SingleClickPayResult[] newArray(int size) {
            return new SingleClickPayResult[size];
        }
    };
}
