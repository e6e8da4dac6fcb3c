package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Element type of the sales lists in both pay-info classes. Its parcel form is one string, so a
 * new field must be written and read in the same position, or every later list element is misread.
 */
public class PaySdkFPPayInfoSales implements Parcelable {

    private String  activityName;

    public PaySdkFPPayInfoSales() {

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
     * Called only through CREATOR, once per element when the enclosing list is rebuilt.
     */
    protected PaySdkFPPayInfoSales(Parcel in) {
        this.activityName = in.readString();
    }

    public static final Parcelable.Creator<PaySdkFPPayInfoSales> CREATOR = new Parcelable.Creator<PaySdkFPPayInfoSales>() {
        @Override
        public PaySdkFPPayInfoSales createFromParcel(Parcel source) {
            return new PaySdkFPPayInfoSales(source);
        }

        @Override
        public PaySdkFPPayInfoSales[] newArray(int size) {
            return new PaySdkFPPayInfoSales[size];
        }
    };
}
