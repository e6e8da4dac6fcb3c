package com.mivaro.mobile.paysdk.pay.cashierpay.model.recommend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推荐支付信息相关
 */

public class PayRecomChannelInfoBean implements Parcelable {
    private boolean alterPayModeFlag;
    /**
     * The installment value is kept as an opaque string and passed through unchanged.
     */
    private String installment;

    public static final Parcelable.Creator<PayRecomChannelInfoBean> CREATOR = new Parcelable.Creator<PayRecomChannelInfoBean>() {

        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param source The Parcel to read the object′s data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override
        public PayRecomChannelInfoBean createFromParcel(Parcel source) {
            return new PayRecomChannelInfoBean(source);
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         *         initialized to null.
         */
        @Override
        public PayRecomChannelInfoBean[] newArray(int size) {
            return new PayRecomChannelInfoBean[size];
        }
    };

    public PayRecomChannelInfoBean() {
    }

    public String getInstallment() {
        return installment;
    }

    public boolean isAlterPayModeFlag() {
        return alterPayModeFlag;
    }

    public void setAlterPayModeFlag(boolean alterPayModeFlag) {
        this.alterPayModeFlag = alterPayModeFlag;
    }

    public void setInstallment(String installment) {
        this.installment = installment;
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
        // Boolean is written as an int because Parcel is used here only through writeInt. The
        // value is 1 for true and 0 for false, and it comes before installment.
        dest.writeInt(this.alterPayModeFlag ? 1 : 0);
        dest.writeString(this.installment);
    }

    public PayRecomChannelInfoBean(Parcel in) {
        // Any non-zero int reads as true. This is looser than a strict 1 check but agrees for the
        // 0 and 1 that writeToParcel emits.
        this.alterPayModeFlag = in.readInt() != 0;
        this.installment = in.readString();
    }

}
