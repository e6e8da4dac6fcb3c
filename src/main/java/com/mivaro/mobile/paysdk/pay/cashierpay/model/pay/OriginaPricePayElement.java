package com.mivaro.mobile.paysdk.pay.cashierpay.model.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 原价支付
 */

public class OriginaPricePayElement implements Parcelable {

    private String originaPrice;
    private String originaPriceTips;

    /**
     * Android locates this field by reflection when unparcelling, so it must stay public, static,
     * final and named CREATOR.
     */
    public static final Parcelable.Creator<OriginaPricePayElement> CREATOR = new Parcelable.Creator<OriginaPricePayElement>() {

        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param source The Parcel to read the object′s data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override
        public OriginaPricePayElement createFromParcel(Parcel source) {
            return new OriginaPricePayElement(source);
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         *         initialized to null.
         */
        @Override
        public OriginaPricePayElement[] newArray(int size) {
            return new OriginaPricePayElement[size];
        }
    };

    public OriginaPricePayElement() {
    }

    public String getOriginaPrice() {
        return originaPrice;
    }

    public String getOriginaPriceTips() {
        return originaPriceTips;
    }

    public void setOriginaPrice(String originaPrice) {
        this.originaPrice = originaPrice;
    }

    public void setOriginaPriceTips(String originaPriceTips) {
        this.originaPriceTips = originaPriceTips;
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
        // This order is the wire format. The Parcel constructor reads originaPrice and then
        // originaPriceTips. Both are strings, so swapping one side gives no error; the two values
        // just land in each other's fields.
        dest.writeString(this.originaPrice);
        dest.writeString(this.originaPriceTips);
    }

    /**
     * Mirror of writeToParcel, reached through CREATOR. A field written as null reads back as
     * null, so either getter can return null after a round trip.
     */
    protected OriginaPricePayElement(Parcel in) {
        this.originaPrice = in.readString();
        this.originaPriceTips = in.readString();
    }
}
