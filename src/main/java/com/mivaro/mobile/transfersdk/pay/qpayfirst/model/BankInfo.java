package com.mivaro.mobile.transfersdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行卡信息实体类
 *
 *
 */
public class BankInfo implements Parcelable {
    /**
     * 银行code
     */
    private String bankRescCode;

    /**
     * 银行名称
     */
    private String bankRescName;


    /**
     * 卡类型(1 借记卡,2 信用卡)
     */
    private String cardTypeCode;

    /**
     * 卡类型名称(信用卡/借记卡)
     */
    private String cardTypeName;


    /**
     * 银行名称首字母
     */
    private String bankFirstLetter;

    /**
     * 银行icon url
     */
    private String bankIconUrl;


    public BankInfo() {

    }

    /**
     * Reads fields in the exact order writeToParcel writes them; Parcel data carries no names, so
     * reordering either side shifts every later value into the wrong field.
     */
    public BankInfo(Parcel source) {
        bankRescCode = source.readString();
        bankRescName = source.readString();
        cardTypeCode = source.readString();
        cardTypeName = source.readString();
        bankFirstLetter = source.readString();
        bankIconUrl = source.readString();

    }

    /**
     * Returns the same instance as CREATOR, for callers that want the creator through a method.
     */
    public static Parcelable.Creator<BankInfo> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format read back by the Parcel constructor; add new
        // fields at the end of both methods together.
        dest.writeString(bankRescCode);
        dest.writeString(bankRescName);
        dest.writeString(cardTypeCode);
        dest.writeString(cardTypeName);
        dest.writeString(bankFirstLetter);
        dest.writeString(bankIconUrl);
    }

    /**
     * Android looks up this static field by name to rebuild BankInfo from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<BankInfo> CREATOR = new Parcelable.Creator<BankInfo>() {

        public BankInfo createFromParcel(Parcel source) {
            return new BankInfo(source);
        }

        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };

    public String getBankFirstLetter() {
        return bankFirstLetter;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public String getBankRescCode() {
        return bankRescCode;
    }

    public String getBankRescName() {
        return bankRescName;
    }

    public String getCardTypeCode() {
        return cardTypeCode;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setBankFirstLetter(String bankFirstLetter) {
        this.bankFirstLetter = bankFirstLetter;
    }

    public void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }

    public void setBankRescCode(String bankRescCode) {
        this.bankRescCode = bankRescCode;
    }

    public void setBankRescName(String bankRescName) {
        this.bankRescName = bankRescName;
    }

    public void setCardTypeCode(String cardTypeCode) {
        this.cardTypeCode = cardTypeCode;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

}
