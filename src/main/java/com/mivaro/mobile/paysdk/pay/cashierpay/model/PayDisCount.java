package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Interest discount of a pay channel's promotion, filled from the cashier's JSON.
 */
public class PayDisCount implements Parcelable {
    private String activityCode;
    private String salesId;
    private String activityName;
    private String activityLable;

    public PayDisCount() {
    }

    protected PayDisCount(Parcel in) {
        activityCode = in.readString();
        salesId = in.readString();
        activityName = in.readString();
        activityLable = in.readString();
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityLable() {
        return activityLable;
    }

    public void setActivityLable(String activityLable) {
        this.activityLable = activityLable;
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
        dest.writeString(activityCode);
        dest.writeString(salesId);
        dest.writeString(activityName);
        dest.writeString(activityLable);
    }

    public static final Creator<PayDisCount> CREATOR = new Creator<PayDisCount>() {
        @Override
        public PayDisCount createFromParcel(Parcel in) {
            return new PayDisCount(in);
        }

        @Override
        public PayDisCount[] newArray(int size) {
            return new PayDisCount[size];
        }
    };
}
