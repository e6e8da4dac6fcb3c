package com.mivaro.mobile.paysdk.pay.cashierpay.model.recommend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 推荐支付方式弹窗展示内容描述
 */

public class PayRecomChannelDocBean implements Parcelable {
    /**
     * Two display strings for the recommendation dialog: the recommendation text and the button
     * text. Either may be null, and null survives parcelling.
     */
    private String alterRecommendDoc;
    private String alterButtonDoc;

    public static final Parcelable.Creator<PayRecomChannelDocBean> CREATOR = new Parcelable.Creator<PayRecomChannelDocBean>() {

        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param source The Parcel to read the object′s data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override
        public PayRecomChannelDocBean createFromParcel(Parcel source) {
            return new PayRecomChannelDocBean(source);
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         *         initialized to null.
         */
        @Override
        public PayRecomChannelDocBean[] newArray(int size) {
            return new PayRecomChannelDocBean[size];
        }
    };

    public PayRecomChannelDocBean() {
    }

    public String getAlterButtonDoc() {
        return alterButtonDoc;
    }

    public String getAlterRecommendDoc() {
        return alterRecommendDoc;
    }

    public void setAlterButtonDoc(String alterButtonDoc) {
        this.alterButtonDoc = alterButtonDoc;
    }

    public void setAlterRecommendDoc(String alterRecommendDoc) {
        this.alterRecommendDoc = alterRecommendDoc;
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
        // The recommendation text goes first and the button text second. The Parcel constructor
        // reads in the same order. A swap would show each text in the other's place, with no
        // error.
        dest.writeString(this.alterRecommendDoc);
        dest.writeString(this.alterButtonDoc);
    }

    /**
     * Public mirror of writeToParcel. It must read the same number of strings in the same order.
     */
    public PayRecomChannelDocBean(Parcel in) {
        this.alterRecommendDoc = in.readString();
        this.alterButtonDoc = in.readString();
    }
}
