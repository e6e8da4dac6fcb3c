package com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay;

import android.os.Parcel;
import android.os.Parcelable;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.AccountInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ChangePwdInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SecurityInfoBean;
import java.util.ArrayList;

/**
 * Reply of the loan cashier request, filled from its JSON and handed between the loan pay screens.
 */
public class CashierLoanResponseInfoBean implements Parcelable {
    private OrderInfoBean orderInfo;
    private ArrayList<AccountInfoBean> eppAccountUserInfoList;
    private SecurityInfoBean security;
    private String payModeKey;
    private String simplePass;
    private boolean fingerprint;
    private String fingerPrintToken;
    private String ifaaServerResponse;
    private boolean showResetPayPwd;
    private String operationTokenNo;
    private ChangePwdInfo changePwdInfo;

    public CashierLoanResponseInfoBean() {
    }

    protected CashierLoanResponseInfoBean(Parcel in) {
        orderInfo = in.readParcelable(OrderInfoBean.class.getClassLoader());
        eppAccountUserInfoList = in.createTypedArrayList(AccountInfoBean.CREATOR);
        security = in.readParcelable(SecurityInfoBean.class.getClassLoader());
        payModeKey = in.readString();
        simplePass = in.readString();
        fingerprint = in.readByte() != 0;
        fingerPrintToken = in.readString();
        ifaaServerResponse = in.readString();
        showResetPayPwd = in.readByte() != 0;
        operationTokenNo = in.readString();
        changePwdInfo = in.readParcelable(ChangePwdInfo.class.getClassLoader());
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public ArrayList<AccountInfoBean> getEppAccountUserInfoList() {
        return eppAccountUserInfoList;
    }

    public void setEppAccountUserInfoList(ArrayList<AccountInfoBean> eppAccountUserInfoList) {
        this.eppAccountUserInfoList = eppAccountUserInfoList;
    }

    public SecurityInfoBean getSecurity() {
        return security;
    }

    public void setSecurity(SecurityInfoBean security) {
        this.security = security;
    }

    public String getPayModeKey() {
        return payModeKey;
    }

    public void setPayModeKey(String payModeKey) {
        this.payModeKey = payModeKey;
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

    public boolean isShowResetPayPwd() {
        return showResetPayPwd;
    }

    public void setShowResetPayPwd(boolean showResetPayPwd) {
        this.showResetPayPwd = showResetPayPwd;
    }

    public String getOperationTokenNo() {
        return operationTokenNo;
    }

    public void setOperationTokenNo(String operationTokenNo) {
        this.operationTokenNo = operationTokenNo;
    }

    public ChangePwdInfo getChangePwdInfo() {
        return changePwdInfo;
    }

    public void setChangePwdInfo(ChangePwdInfo changePwdInfo) {
        this.changePwdInfo = changePwdInfo;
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
        dest.writeParcelable(orderInfo, flags);
        dest.writeTypedList(eppAccountUserInfoList);
        dest.writeParcelable(security, flags);
        dest.writeString(payModeKey);
        dest.writeString(simplePass);
        dest.writeByte((byte) (fingerprint ? 1 : 0));
        dest.writeString(fingerPrintToken);
        dest.writeString(ifaaServerResponse);
        dest.writeByte((byte) (showResetPayPwd ? 1 : 0));
        dest.writeString(operationTokenNo);
        dest.writeParcelable(changePwdInfo, flags);
    }

    public static final Creator<CashierLoanResponseInfoBean> CREATOR = new Creator<CashierLoanResponseInfoBean>() {
        @Override
        public CashierLoanResponseInfoBean createFromParcel(Parcel in) {
            return new CashierLoanResponseInfoBean(in);
        }

        @Override
        public CashierLoanResponseInfoBean[] newArray(int size) {
            return new CashierLoanResponseInfoBean[size];
        }
    };
}
