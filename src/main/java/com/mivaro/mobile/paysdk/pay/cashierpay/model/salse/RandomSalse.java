package com.mivaro.mobile.paysdk.pay.cashierpay.model.salse;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 随机立减
 */

public class RandomSalse implements Parcelable{
    /**
     * May be null; writeString and readString carry null through unchanged.
     */
    private String activityName;//活动名称
    private boolean isOrderRandomSales;
    private boolean isChannelRandomSales;

    public static final Parcelable.Creator<RandomSalse> CREATOR = new Parcelable.Creator<RandomSalse>() {

        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param source The Parcel to read the object′s data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override
        public RandomSalse createFromParcel(Parcel source) {
            return new RandomSalse(source);
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         *         initialized to null.
         */
        @Override
        public RandomSalse[] newArray(int size) {
            return new RandomSalse[size];
        }
    };

    public RandomSalse() {
    }

    public String getActivityName() {
        return activityName;
    }

    /**
     * The accessor names keep the field's "is" prefix, which gives isIs... for getters and
     * setIs... for setters.
     */
    public boolean isIsChannelRandomSales() {
        return isChannelRandomSales;
    }

    public boolean isIsOrderRandomSales() {
        return isOrderRandomSales;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setIsChannelRandomSales(boolean isChannelRandomSales) {
        this.isChannelRandomSales = isChannelRandomSales;
    }

    public void setIsOrderRandomSales(boolean isOrderRandomSales) {
        this.isOrderRandomSales = isOrderRandomSales;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activityName);
        // The order flag is written before the channel flag, each as 1 or 0. Both are ints, so
        // swapping these lines exchanges the two flags without any error on reading.
        dest.writeInt(this.isOrderRandomSales ? 1 : 0);
        dest.writeInt(this.isChannelRandomSales ? 1 : 0);
    }

    public RandomSalse(Parcel in) {
        this.activityName = in.readString();
        // Any non-zero int counts as true. The reads follow the string and must keep the order
        // flag first and the channel flag second, as written.
        this.isOrderRandomSales = in.readInt() != 0;
        this.isChannelRandomSales = in.readInt() != 0;
    }
}
