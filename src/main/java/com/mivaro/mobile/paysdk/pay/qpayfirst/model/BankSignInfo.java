package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sign element: its kind and key, a validation rule and a default value, all kept as strings.
 */
public class BankSignInfo implements Parcelable {
    private String elementKind;
    private String elementKey;
    private String validateRule;
    private String defultVale;

    public String getDefultVale() {
        return defultVale;
    }

    public String getElementKey() {
        return elementKey;
    }

    public String getElementKind() {
        return elementKind;
    }

    public String getValidateRule() {
        return validateRule;
    }

    public void setDefultVale(String defultVale) {
        this.defultVale = defultVale;
    }

    public void setElementKey(String elementKey) {
        this.elementKey = elementKey;
    }

    public void setElementKind(String elementKind) {
        this.elementKind = elementKind;
    }

    public void setValidateRule(String validateRule) {
        this.validateRule = validateRule;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(elementKind);
        dest.writeString(elementKey);
        dest.writeString(validateRule);
        dest.writeString(defultVale);
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    public BankSignInfo(Parcel in) {
        elementKind = in.readString();
        elementKey = in.readString();
        validateRule = in.readString();
        defultVale = in.readString();
    }

    public BankSignInfo() {
    }

    public static final Creator<BankSignInfo> CREATOR = new Creator<BankSignInfo>() {
        @Override
        public BankSignInfo createFromParcel(Parcel in) {
            return new BankSignInfo(in);
        }

        @Override
        public BankSignInfo[] newArray(int size) {
            return new BankSignInfo[size];
        }
    };
}
