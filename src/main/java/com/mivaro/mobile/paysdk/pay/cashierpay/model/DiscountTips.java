package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The discount line of the promotion tips: the fee label and the discount, filled from the cashier's JSON.
 */
public class DiscountTips implements Parcelable {
    private String feeLable;
    private String activityDiscount;

    public DiscountTips() {
    }

    protected DiscountTips(Parcel in) {
        feeLable = in.readString();
        activityDiscount = in.readString();
    }

    public String getFeeLable() {
        return feeLable;
    }

    public void setFeeLable(String feeLable) {
        this.feeLable = feeLable;
    }

    public String getActivityDiscount() {
        return activityDiscount;
    }

    public void setActivityDiscount(String activityDiscount) {
        this.activityDiscount = activityDiscount;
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
        dest.writeString(feeLable);
        dest.writeString(activityDiscount);
    }

    public static final Creator<DiscountTips> CREATOR = new Creator<DiscountTips>() {
        @Override
        public DiscountTips createFromParcel(Parcel in) {
            return new DiscountTips(in);
        }

        @Override
        public DiscountTips[] newArray(int size) {
            return new DiscountTips[size];
        }
    };
}
