package com.mivaro.mobile.transfersdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BankSignInfo implements Parcelable {

    /**
     * 类型(1签约类 2补充类)
     */
    private String elementKind;
    /**
     * 属性AC
     */
    private String elementKey;
    /**
     * 校验规则
     */
    private String validateRule;
    /**
     * 默认值
     */
    private String defultVale;


    public BankSignInfo() {

    }

    /**
     * Reads the four strings in the same order writeToParcel writes them; a mismatch silently
     * swaps element kind, key, rule and default value.
     */
    public BankSignInfo(Parcel source) {
        elementKind = source.readString();
        elementKey = source.readString();
        validateRule = source.readString();
        defultVale = source.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format read by the Parcel constructor; change both together.
        dest.writeString(elementKind);
        dest.writeString(elementKey);
        dest.writeString(validateRule);
        dest.writeString(defultVale);
    }

    /**
     * Required by Android under this exact name for unparcelling, including when BankSignInfo sits
     * inside the list of CardBinCheck.
     */
    public static final Creator<BankSignInfo> CREATOR = new Creator<BankSignInfo>() {

        public BankSignInfo createFromParcel(Parcel source) {
            return new BankSignInfo(source);
        }

        public BankSignInfo[] newArray(int size) {
            return new BankSignInfo[size];
        }
    };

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


}
