package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for single-click pay settings. All seven fields are strings, so an order
 * mismatch raises no error.
 */
public class SingleClickPayInfo implements Parcelable {

    private String singleClickPayDetailLink;
    private String singleClickPayScene;
    private String singleClickPaySerialNo;
    private String singleClickPayTips;
    private String singleClickPayUserAgreement;
    private String singleClickPayValidateType;
    private String singlePaySuccessUrl;

    public SingleClickPayInfo(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * The read order is not the declaration order: scene, tips, detail link, agreement, validate
     * type, serial number, success URL. It must match writeToParcel exactly, or values land in the
     * wrong fields.
     */
    private void readFromParcel(Parcel parcel) {
        this.singleClickPayScene = parcel.readString();
        this.singleClickPayTips = parcel.readString();
        this.singleClickPayDetailLink = parcel.readString();
        this.singleClickPayUserAgreement = parcel.readString();
        this.singleClickPayValidateType = parcel.readString();
        this.singleClickPaySerialNo = parcel.readString();
        this.singlePaySuccessUrl = parcel.readString();
    }

    /**
     * Fields stay null until set. A null written to the Parcel reads back as null.
     */
    public SingleClickPayInfo() {
    }

    public String getSingleClickPayDetailLink() {
        return singleClickPayDetailLink;
    }

    public String getSingleClickPayScene() {
        return singleClickPayScene;
    }

    public String getSingleClickPaySerialNo() {
        return singleClickPaySerialNo;
    }

    public String getSingleClickPayTips() {
        return singleClickPayTips;
    }

    public String getSingleClickPayUserAgreement() {
        return singleClickPayUserAgreement;
    }

    public String getSingleClickPayValidateType() {
        return singleClickPayValidateType;
    }

    public String getSinglePaySuccessUrl() {
        return singlePaySuccessUrl;
    }

    public void setSingleClickPayDetailLink(String singleClickPayDetailLink) {
        this.singleClickPayDetailLink = singleClickPayDetailLink;
    }

    public void setSingleClickPayScene(String singleClickPayScene) {
        this.singleClickPayScene = singleClickPayScene;
    }

    public void setSingleClickPaySerialNo(String singleClickPaySerialNo) {
        this.singleClickPaySerialNo = singleClickPaySerialNo;
    }

    public void setSingleClickPayTips(String singleClickPayTips) {
        this.singleClickPayTips = singleClickPayTips;
    }

    public void setSingleClickPayUserAgreement(String singleClickPayUserAgreement) {
        this.singleClickPayUserAgreement = singleClickPayUserAgreement;
    }

    public void setSingleClickPayValidateType(String singleClickPayValidateType) {
        this.singleClickPayValidateType = singleClickPayValidateType;
    }

    public void setSinglePaySuccessUrl(String singlePaySuccessUrl) {
        this.singlePaySuccessUrl = singlePaySuccessUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The same order as readFromParcel. When adding a field, put it at the same index in both
     * methods, not where it is declared.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(singleClickPayScene);
        parcel.writeString(singleClickPayTips);
        parcel.writeString(singleClickPayDetailLink);
        parcel.writeString(singleClickPayUserAgreement);
        parcel.writeString(singleClickPayValidateType);
        parcel.writeString(singleClickPaySerialNo);
        parcel.writeString(singlePaySuccessUrl);
    }

    /**
     * Goes through the Parcel constructor, so the order is kept in readFromParcel only.
     */
    public static final Creator<SingleClickPayInfo> CREATOR = new Creator<SingleClickPayInfo>() {
        @Override
        public SingleClickPayInfo createFromParcel(Parcel parcel) {
            return new SingleClickPayInfo(parcel);
        }

        @Override
        public SingleClickPayInfo[] newArray(int size) {
            return new SingleClickPayInfo[size];
        }
    };
}
