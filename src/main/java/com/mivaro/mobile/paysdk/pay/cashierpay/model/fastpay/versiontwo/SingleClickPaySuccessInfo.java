package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the single-click success dialog shows, filled from the cashier's JSON.
 */
public class SingleClickPaySuccessInfo implements Parcelable {
    private String finalPayChannel;
    private String promotionDesc;

    public SingleClickPaySuccessInfo() {
    }

    protected SingleClickPaySuccessInfo(Parcel in) {
        finalPayChannel = in.readString();
        promotionDesc = in.readString();
    }

    public String getFinalPayChannel() {
        return finalPayChannel;
    }

    public void setFinalPayChannel(String finalPayChannel) {
        this.finalPayChannel = finalPayChannel;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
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
        dest.writeString(finalPayChannel);
        dest.writeString(promotionDesc);
    }

    public static final Creator<SingleClickPaySuccessInfo> CREATOR = new Creator<SingleClickPaySuccessInfo>() {
        @Override
        public SingleClickPaySuccessInfo createFromParcel(Parcel in) {
            return new SingleClickPaySuccessInfo(in);
        }

        @Override
        public SingleClickPaySuccessInfo[] newArray(int size) {
            return new SingleClickPaySuccessInfo[size];
        }
    };
}
