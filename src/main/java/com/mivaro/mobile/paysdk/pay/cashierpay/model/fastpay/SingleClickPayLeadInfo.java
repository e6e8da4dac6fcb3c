package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开通免密支付引导文案信息
 */
public class SingleClickPayLeadInfo implements Parcelable {

    /**
     * These two fields come first on the Parcel, ahead of the documented fields below.
     */
    private String singleClickPayDetailLink;
    private String singleClickPayUserAgreement;

    /**
     * 免密引导
     */
    private String singleClickGuideMsg;
    /**
     * 抵用券
     */
    private String openSingleClickRtnCouponLink;
    /**
     * 促销
     */
    private String openSingleClickRtnSaleLink;

    public SingleClickPayLeadInfo(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Must match writeToParcel: detail link, user agreement, guide message, coupon link, sale
     * link. Every field is a string, so a mismatch shows up only as wrong text.
     */
    private void readFromParcel(Parcel parcel) {

        this.singleClickPayDetailLink = parcel.readString();
        this.singleClickPayUserAgreement = parcel.readString();
        this.singleClickGuideMsg = parcel.readString();
        this.openSingleClickRtnCouponLink = parcel.readString();
        this.openSingleClickRtnSaleLink = parcel.readString();
    }

    /**
     * Fields stay null until set. Any of them may be null after a Parcel round trip too.
     */
    public SingleClickPayLeadInfo() {
    }

    public String getOpenSingleClickRtnCouponLink() {
        return openSingleClickRtnCouponLink;
    }

    public String getOpenSingleClickRtnSaleLink() {
        return openSingleClickRtnSaleLink;
    }

    public String getSingleClickGuideMsg() {
        return singleClickGuideMsg;
    }

    public String getSingleClickPayDetailLink() {
        return singleClickPayDetailLink;
    }

    public String getSingleClickPayUserAgreement() {
        return singleClickPayUserAgreement;
    }

    public void setOpenSingleClickRtnCouponLink(String openSingleClickRtnCouponLink) {
        this.openSingleClickRtnCouponLink = openSingleClickRtnCouponLink;
    }

    public void setOpenSingleClickRtnSaleLink(String openSingleClickRtnSaleLink) {
        this.openSingleClickRtnSaleLink = openSingleClickRtnSaleLink;
    }

    public void setSingleClickGuideMsg(String singleClickGuideMsg) {
        this.singleClickGuideMsg = singleClickGuideMsg;
    }

    public void setSingleClickPayDetailLink(String singleClickPayDetailLink) {
        this.singleClickPayDetailLink = singleClickPayDetailLink;
    }

    public void setSingleClickPayUserAgreement(String singleClickPayUserAgreement) {
        this.singleClickPayUserAgreement = singleClickPayUserAgreement;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as readFromParcel. A new field must go at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(singleClickPayDetailLink);
        parcel.writeString(singleClickPayUserAgreement);
        parcel.writeString(singleClickGuideMsg);
        parcel.writeString(openSingleClickRtnCouponLink);
        parcel.writeString(openSingleClickRtnSaleLink);
    }

    /**
     * Rebuilds through the Parcel constructor, so the read order lives only in readFromParcel.
     */
    public static final Creator<SingleClickPayLeadInfo> CREATOR = new Creator<SingleClickPayLeadInfo>() {
        @Override
        public SingleClickPayLeadInfo createFromParcel(Parcel parcel) {
            return new SingleClickPayLeadInfo(parcel);
        }

        @Override
        public SingleClickPayLeadInfo[] newArray(int size) {
            return new SingleClickPayLeadInfo[size];
        }
    };
}
