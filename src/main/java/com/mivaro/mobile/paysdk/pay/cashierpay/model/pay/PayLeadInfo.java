package com.mivaro.mobile.paysdk.pay.cashierpay.model.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付引导信息
 */

public class PayLeadInfo implements Parcelable{

    private String leadType;

    /**
     * Raw Creator type. Unparcelling still produces PayLeadInfo, but code calling createFromParcel
     * through this field's declared type gets back an Object and must cast it.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param source The Parcel to read the object′s data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override
        public PayLeadInfo createFromParcel(Parcel source) {
            return new PayLeadInfo(source);
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        @Override
        public PayLeadInfo[] newArray(int size) {
            return new PayLeadInfo[size];
        }
    };

    public PayLeadInfo() {
    }

    /**
     * 读出Parcel中的数据，赋值给对应属性
     *
     * @param parcel
     */
    private void readFromParcel(Parcel parcel) {
        // Reads exactly one string, matching the single writeString in writeToParcel. A new field
        // must be added at the same position on both sides.
        leadType = parcel.readString();
    }

    public String getLeadType() {
        return leadType;
    }

    public void setLeadType(String leadType) {
        this.leadType = leadType;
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
        // The whole parcel is this one string. A null leadType is written as null and restored as
        // null.
        dest.writeString(leadType);
    }

    /**
     * Public, so CREATOR and other code can rebuild an instance directly from a Parcel. Reading is
     * delegated to readFromParcel.
     */
    public PayLeadInfo(Parcel parcel) {
        readFromParcel(parcel);
    }

}
