package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The random-discount label of the promotion tips ("F" onlyRandom: not only random), filled from the cashier's JSON.
 */
public class PromotionName implements Parcelable {
    private String onlyRandom;
    private String showTips;

    public PromotionName() {
    }

    protected PromotionName(Parcel in) {
        onlyRandom = in.readString();
        showTips = in.readString();
    }

    public String getOnlyRandom() {
        return onlyRandom;
    }

    public void setOnlyRandom(String onlyRandom) {
        this.onlyRandom = onlyRandom;
    }

    public String getShowTips() {
        return showTips;
    }

    public void setShowTips(String showTips) {
        this.showTips = showTips;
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
        dest.writeString(onlyRandom);
        dest.writeString(showTips);
    }

    public static final Creator<PromotionName> CREATOR = new Creator<PromotionName>() {
        @Override
        public PromotionName createFromParcel(Parcel in) {
            return new PromotionName(in);
        }

        @Override
        public PromotionName[] newArray(int size) {
            return new PromotionName[size];
        }
    };
}
