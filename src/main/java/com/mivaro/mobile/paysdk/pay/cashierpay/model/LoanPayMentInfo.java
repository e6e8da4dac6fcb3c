package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Loan-pay details of the cashier and of a loan channel, filled from the cashier's JSON.
 */
public class LoanPayMentInfo implements Parcelable {
    private String loanPayWhiteToken;
    private String applyUrl;
    private String explainAbateMsg;
    private String explainUrl;

    public LoanPayMentInfo() {
    }

    protected LoanPayMentInfo(Parcel in) {
        loanPayWhiteToken = in.readString();
        applyUrl = in.readString();
        explainAbateMsg = in.readString();
        explainUrl = in.readString();
    }

    public String getLoanPayWhiteToken() {
        return loanPayWhiteToken;
    }

    public void setLoanPayWhiteToken(String loanPayWhiteToken) {
        this.loanPayWhiteToken = loanPayWhiteToken;
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    public void setApplyUrl(String applyUrl) {
        this.applyUrl = applyUrl;
    }

    public String getExplainAbateMsg() {
        return explainAbateMsg;
    }

    public void setExplainAbateMsg(String explainAbateMsg) {
        this.explainAbateMsg = explainAbateMsg;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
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
        dest.writeString(loanPayWhiteToken);
        dest.writeString(applyUrl);
        dest.writeString(explainAbateMsg);
        dest.writeString(explainUrl);
    }

    public static final Creator<LoanPayMentInfo> CREATOR = new Creator<LoanPayMentInfo>() {
        @Override
        public LoanPayMentInfo createFromParcel(Parcel in) {
            return new LoanPayMentInfo(in);
        }

        @Override
        public LoanPayMentInfo[] newArray(int size) {
            return new LoanPayMentInfo[size];
        }
    };
}
