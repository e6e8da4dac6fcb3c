package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The credit pay account of a recommendation: its state ("01"/"02" opened), the instalment
 * plans, the page that describes it and the page that opens it.
 * Filled by fastjson from the reply (public setters) and passed between the sheet pages as a
 * Parcelable.
 */
public class PayModesCreditPayDetail implements Parcelable {

    private String accountState;// 账户状态
    private String eppCpayDescUrl;// 任性付介绍页
    private String openUrl;// 开通页
    private ArrayList<PayModesInstallmentDetail> installmentDetails;// 分期列表

    public PayModesCreditPayDetail() {
    }

    protected PayModesCreditPayDetail(Parcel in) {
        accountState = in.readString();
        eppCpayDescUrl = in.readString();
        openUrl = in.readString();
        installmentDetails = in.createTypedArrayList(PayModesInstallmentDetail.CREATOR);
    }

    public String getAccountState() {
        return accountState;
    }

    public void setAccountState(String accountState) {
        this.accountState = accountState;
    }

    public String getEppCpayDescUrl() {
        return eppCpayDescUrl;
    }

    public void setEppCpayDescUrl(String eppCpayDescUrl) {
        this.eppCpayDescUrl = eppCpayDescUrl;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public ArrayList<PayModesInstallmentDetail> getInstallmentDetails() {
        return installmentDetails;
    }

    public void setInstallmentDetails(ArrayList<PayModesInstallmentDetail> installmentDetails) {
        this.installmentDetails = installmentDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountState);
        dest.writeString(eppCpayDescUrl);
        dest.writeString(openUrl);
        dest.writeTypedList(installmentDetails);
    }

    public static final Creator<PayModesCreditPayDetail> CREATOR = new Creator<PayModesCreditPayDetail>() {
        @Override
        public PayModesCreditPayDetail createFromParcel(Parcel in) {
            return new PayModesCreditPayDetail(in);
        }

        @Override
        public PayModesCreditPayDetail[] newArray(int size) {
            return new PayModesCreditPayDetail[size];
        }
    };
}
