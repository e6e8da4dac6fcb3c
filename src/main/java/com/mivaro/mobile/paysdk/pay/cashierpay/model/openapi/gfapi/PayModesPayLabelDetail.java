package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One pay label of the cart reply: its code, name, logo, promotion line, whether it is chosen
 * ("1") and its instalment plans.
 * Filled by fastjson from the reply (public setters) and passed between the sheet pages as a
 * Parcelable.
 */
public class PayModesPayLabelDetail implements Parcelable {

    private String payLabelCode;// 支付标签编码
    private String payLabelName;// 支付标签名称
    private String payLabelLogoUrl;// 图标
    private String promotionName;// 优惠描述
    private String defaultChecked;// 是否选中，1 选中
    private ArrayList<PayModesInstallmentDetail> installmentDetails;// 分期列表

    public PayModesPayLabelDetail() {
    }

    protected PayModesPayLabelDetail(Parcel in) {
        payLabelCode = in.readString();
        payLabelName = in.readString();
        payLabelLogoUrl = in.readString();
        promotionName = in.readString();
        defaultChecked = in.readString();
        installmentDetails = in.createTypedArrayList(PayModesInstallmentDetail.CREATOR);
    }

    public String getPayLabelCode() {
        return payLabelCode;
    }

    public void setPayLabelCode(String payLabelCode) {
        this.payLabelCode = payLabelCode;
    }

    public String getPayLabelName() {
        return payLabelName;
    }

    public void setPayLabelName(String payLabelName) {
        this.payLabelName = payLabelName;
    }

    public String getPayLabelLogoUrl() {
        return payLabelLogoUrl;
    }

    public void setPayLabelLogoUrl(String payLabelLogoUrl) {
        this.payLabelLogoUrl = payLabelLogoUrl;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getDefaultChecked() {
        return defaultChecked;
    }

    public void setDefaultChecked(String defaultChecked) {
        this.defaultChecked = defaultChecked;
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
        dest.writeString(payLabelCode);
        dest.writeString(payLabelName);
        dest.writeString(payLabelLogoUrl);
        dest.writeString(promotionName);
        dest.writeString(defaultChecked);
        dest.writeTypedList(installmentDetails);
    }

    public static final Creator<PayModesPayLabelDetail> CREATOR = new Creator<PayModesPayLabelDetail>() {
        @Override
        public PayModesPayLabelDetail createFromParcel(Parcel in) {
            return new PayModesPayLabelDetail(in);
        }

        @Override
        public PayModesPayLabelDetail[] newArray(int size) {
            return new PayModesPayLabelDetail[size];
        }
    };
}
