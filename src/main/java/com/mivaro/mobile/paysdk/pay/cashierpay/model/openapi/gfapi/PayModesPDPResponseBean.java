package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The recommendation reply of the product page (recommend/getPayInfoForPDPSdk): the recommended pay
 * label, the pay type chosen for it and its details (credit instalments or promotions).
 * Filled by fastjson from the reply (public setters) and passed between the sheet pages as a
 * Parcelable.
 */
public class PayModesPDPResponseBean implements Parcelable {

    private String payLabelCode;// 支付标签编码，如 EPP_CREDITPAYS、EPP_OCPAY
    private String payTypeId;// 选中的支付类型
    private PayModesPayMoreDetail payMoreDetail;// 标签详情

    public PayModesPDPResponseBean() {
    }

    protected PayModesPDPResponseBean(Parcel in) {
        payLabelCode = in.readString();
        payTypeId = in.readString();
        payMoreDetail = in.readParcelable(PayModesPayMoreDetail.class.getClassLoader());
    }

    public String getPayLabelCode() {
        return payLabelCode;
    }

    public void setPayLabelCode(String payLabelCode) {
        this.payLabelCode = payLabelCode;
    }

    public String getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(String payTypeId) {
        this.payTypeId = payTypeId;
    }

    public PayModesPayMoreDetail getPayMoreDetail() {
        return payMoreDetail;
    }

    public void setPayMoreDetail(PayModesPayMoreDetail payMoreDetail) {
        this.payMoreDetail = payMoreDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payLabelCode);
        dest.writeString(payTypeId);
        dest.writeParcelable(payMoreDetail, flags);
    }

    public static final Creator<PayModesPDPResponseBean> CREATOR = new Creator<PayModesPDPResponseBean>() {
        @Override
        public PayModesPDPResponseBean createFromParcel(Parcel in) {
            return new PayModesPDPResponseBean(in);
        }

        @Override
        public PayModesPDPResponseBean[] newArray(int size) {
            return new PayModesPDPResponseBean[size];
        }
    };
}
