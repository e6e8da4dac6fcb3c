package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for the pre single-click pay data. All four fields are strings and cross the
 * Parcel.
 */
public class PreSingleClickPayInfo implements Parcelable {

    private String preSingleClickPay;
    private String singleClickPayDetailLink;
    private String singleClickPayUserAgreement;

    private String resultPath;

    /**
     * Used by CREATOR. The field order is in readFromParcel.
     */
    public PreSingleClickPayInfo(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Must equal the writeToParcel order: preSingleClickPay, detail link, user agreement,
     * resultPath. A swap raises no error and mixes values silently.
     */
    private void readFromParcel(Parcel parcel) {
        this.preSingleClickPay = parcel.readString();
        this.singleClickPayDetailLink = parcel.readString();
        this.singleClickPayUserAgreement = parcel.readString();
        this.resultPath = parcel.readString();
    }

    public PreSingleClickPayInfo() {
    }

    public String getPreSingleClickPay() {
        return preSingleClickPay;
    }

    public String getResultPath() {
        return resultPath;
    }

    public String getSingleClickPayDetailLink() {
        return singleClickPayDetailLink;
    }

    public String getSingleClickPayUserAgreement() {
        return singleClickPayUserAgreement;
    }

    public void setPreSingleClickPay(String preSingleClickPay) {
        this.preSingleClickPay = preSingleClickPay;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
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
     * resultPath is written last. A field added later must go last here and in readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(preSingleClickPay);
        parcel.writeString(singleClickPayDetailLink);
        parcel.writeString(singleClickPayUserAgreement);
        parcel.writeString(resultPath);
    }

    public static final Creator<PreSingleClickPayInfo> CREATOR = new Creator<PreSingleClickPayInfo>() {
        @Override
        public PreSingleClickPayInfo createFromParcel(Parcel parcel) {
            return new PreSingleClickPayInfo(parcel);
        }

        @Override
        public PreSingleClickPayInfo[] newArray(int size) {
            return new PreSingleClickPayInfo[size];
        }
    };
}
