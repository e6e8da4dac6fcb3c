package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Marks a spend-and-return promotion. Both fields may be null when there is none.
 */
public class PayModesReturnActivity implements Parcelable {
    private String activityName;//降返活动名，没有时可为null

    private String activityType;//降返活动生效的支付类型 如 券通，单击支付，银行支付，没有时可以为空

    public PayModesReturnActivity() {
        super();
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public static final Creator<PayModesReturnActivity> CREATOR = new Creator<PayModesReturnActivity>() {
        @Override
        public PayModesReturnActivity createFromParcel(Parcel in) {
            return new PayModesReturnActivity(in);
        }

        @Override
        public PayModesReturnActivity[] newArray(int size) {
            return new PayModesReturnActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two strings in fixed order, name then type. The constructor below reads them in the same
     * order, and null comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activityName);
        dest.writeString(this.activityType);
    }

    protected PayModesReturnActivity(Parcel in) {
        this.activityName = in.readString();
        this.activityType = in.readString();
    }
}
