package com.mivaro.mobile.paysdk.pay.cashierpay.model.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class ValidateFaceElement implements Parcelable {

    private String serialNo;
    private String userNo;
    private String validateFaceStatus;

    public static final Parcelable.Creator<ValidateFaceElement> CREATOR
            = new Parcelable.Creator<ValidateFaceElement>() {
        @Override
        public ValidateFaceElement createFromParcel(Parcel in) {
            return new ValidateFaceElement(in);
        }

        @Override
        public ValidateFaceElement[] newArray(int size) {
            return new ValidateFaceElement[size];
        }
    };
    public ValidateFaceElement() {

    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getValidateFaceStatus() {
        return validateFaceStatus;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setValidateFaceStatus(String validateFaceStatus) {
        this.validateFaceStatus = validateFaceStatus;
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
        // Wire order is serialNo, userNo, validateFaceStatus. All three are strings, so a mismatch
        // with the constructor swaps values without raising an error.
        dest.writeString(this.serialNo);
        dest.writeString(this.userNo);
        dest.writeString(this.validateFaceStatus);
    }

    /**
     * Protected, so code outside the package that is not a subclass gets instances from a Parcel
     * only through CREATOR. Fields written as null stay null.
     */
    protected ValidateFaceElement(Parcel in) {
        this.serialNo = in.readString();
        this.userNo = in.readString();
        this.validateFaceStatus = in.readString();
    }

}
