package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Channel random-sales marker with its activity name. It is parceled as one flag byte followed by
 * two strings.
 */
public class PayModesChannelRandomSales implements Parcelable {
    private boolean isChannelRandomSales;
    private String activityName;
    private String superVipAct;

    public String getActivityName() {
        return activityName;
    }

    public boolean isChannelRandomSales() {
        return isChannelRandomSales;
    }

    public String getSuperVipAct() {
        return superVipAct;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setIsChannelRandomSales(boolean isChannelRandomSales) {
        this.isChannelRandomSales = isChannelRandomSales;
    }

    public void setSuperVipAct(String superVipAct) {
        this.superVipAct = superVipAct;
    }

    public PayModesChannelRandomSales() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flag goes first as a single byte, 1 or 0. The constructor must read that byte before the
     * two strings, or every value after it is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isChannelRandomSales ? (byte) 1 : (byte) 0);
        dest.writeString(this.activityName);
        dest.writeString(this.superVipAct);
    }

    /**
     * Same order as writeToParcel: flag byte, then activityName, then superVipAct.
     */
    protected PayModesChannelRandomSales(Parcel in) {
        this.isChannelRandomSales = in.readByte() != 0;
        this.activityName = in.readString();
        this.superVipAct = in.readString();
    }

    public static final Creator<PayModesChannelRandomSales> CREATOR = new Creator<PayModesChannelRandomSales>() {
        @Override
        public PayModesChannelRandomSales createFromParcel(Parcel source) {
            return new PayModesChannelRandomSales(source);
        }

        @Override
        public PayModesChannelRandomSales[] newArray(int size) {
            return new PayModesChannelRandomSales[size];
        }
    };
}
