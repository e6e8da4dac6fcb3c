package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One instalment plan: its repayment line, interest line, discount or interest-free mark, the
 * promotion lines, whether it is chosen ("1"), and the pay type and main label it pays with.
 * Filled by fastjson from the reply (public setters) and passed between the sheet pages as a
 * Parcelable.
 */
public class PayModesInstallmentDetail implements Parcelable {

    private String repaymentDesc;// 每期还款描述
    private String interestDesc;// 利息描述
    private String interestFreeFlag;// 免息标识，1 免息
    private String discount;// 折扣
    private ArrayList<String> promotionList;// 优惠描述
    private String defaultChecked;// 是否选中，1 选中
    private String payTypeId;// 支付类型
    private PayModesMainPayLabelInfo mainPayLabelInfo;// 主支付标签

    public PayModesInstallmentDetail() {
    }

    protected PayModesInstallmentDetail(Parcel in) {
        repaymentDesc = in.readString();
        interestDesc = in.readString();
        interestFreeFlag = in.readString();
        discount = in.readString();
        promotionList = in.createStringArrayList();
        defaultChecked = in.readString();
        payTypeId = in.readString();
        mainPayLabelInfo = in.readParcelable(PayModesMainPayLabelInfo.class.getClassLoader());
    }

    public String getRepaymentDesc() {
        return repaymentDesc;
    }

    public void setRepaymentDesc(String repaymentDesc) {
        this.repaymentDesc = repaymentDesc;
    }

    public String getInterestDesc() {
        return interestDesc;
    }

    public void setInterestDesc(String interestDesc) {
        this.interestDesc = interestDesc;
    }

    public String getInterestFreeFlag() {
        return interestFreeFlag;
    }

    public void setInterestFreeFlag(String interestFreeFlag) {
        this.interestFreeFlag = interestFreeFlag;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public ArrayList<String> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(ArrayList<String> promotionList) {
        this.promotionList = promotionList;
    }

    public String getDefaultChecked() {
        return defaultChecked;
    }

    public void setDefaultChecked(String defaultChecked) {
        this.defaultChecked = defaultChecked;
    }

    public String getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(String payTypeId) {
        this.payTypeId = payTypeId;
    }

    public PayModesMainPayLabelInfo getMainPayLabelInfo() {
        return mainPayLabelInfo;
    }

    public void setMainPayLabelInfo(PayModesMainPayLabelInfo mainPayLabelInfo) {
        this.mainPayLabelInfo = mainPayLabelInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(repaymentDesc);
        dest.writeString(interestDesc);
        dest.writeString(interestFreeFlag);
        dest.writeString(discount);
        dest.writeStringList(promotionList);
        dest.writeString(defaultChecked);
        dest.writeString(payTypeId);
        dest.writeParcelable(mainPayLabelInfo, flags);
    }

    public static final Creator<PayModesInstallmentDetail> CREATOR = new Creator<PayModesInstallmentDetail>() {
        @Override
        public PayModesInstallmentDetail createFromParcel(Parcel in) {
            return new PayModesInstallmentDetail(in);
        }

        @Override
        public PayModesInstallmentDetail[] newArray(int size) {
            return new PayModesInstallmentDetail[size];
        }
    };
}
