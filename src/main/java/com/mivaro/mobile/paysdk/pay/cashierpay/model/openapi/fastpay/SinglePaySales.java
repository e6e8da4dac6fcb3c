package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Element of the query result's sales list. Its parcel form is only activityName as one string,
 * and a null name comes back as null.
 */
public class SinglePaySales implements Parcelable {

    private String activityName;

    public SinglePaySales() {

    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activityName);
    }

    /**
     * Used only by CREATOR. Adding a field means writing and reading it in the same position.
     */
    protected SinglePaySales(Parcel in) {
        this.activityName = in.readString();
    }

    public static final Parcelable.Creator<SinglePaySales> CREATOR = new Parcelable.Creator<SinglePaySales>() {
        @Override
        public SinglePaySales createFromParcel(Parcel source) {
            return new SinglePaySales(source);
        }

        @Override
        public SinglePaySales[] newArray(int size) {
            return new SinglePaySales[size];
        }
    };
}
