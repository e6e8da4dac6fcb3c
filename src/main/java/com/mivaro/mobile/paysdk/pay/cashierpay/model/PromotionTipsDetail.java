package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One promotion listed on the promotion tips page ("F" status: not usable, with the reason), filled from the cashier's JSON.
 */
public class PromotionTipsDetail implements Parcelable {
    private String activityDescription;
    private String activityAmount;
    private String activityStatus;
    private String disabledReason;

    public PromotionTipsDetail() {
    }

    protected PromotionTipsDetail(Parcel in) {
        activityDescription = in.readString();
        activityAmount = in.readString();
        activityStatus = in.readString();
        disabledReason = in.readString();
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public String getActivityAmount() {
        return activityAmount;
    }

    public void setActivityAmount(String activityAmount) {
        this.activityAmount = activityAmount;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getDisabledReason() {
        return disabledReason;
    }

    public void setDisabledReason(String disabledReason) {
        this.disabledReason = disabledReason;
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
        dest.writeString(activityDescription);
        dest.writeString(activityAmount);
        dest.writeString(activityStatus);
        dest.writeString(disabledReason);
    }

    public static final Creator<PromotionTipsDetail> CREATOR = new Creator<PromotionTipsDetail>() {
        @Override
        public PromotionTipsDetail createFromParcel(Parcel in) {
            return new PromotionTipsDetail(in);
        }

        @Override
        public PromotionTipsDetail[] newArray(int size) {
            return new PromotionTipsDetail[size];
        }
    };
}
