package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bank and card type entry that can be passed through a Parcel; every field, the limits
 * included, is a String.
 */
public class BankInfo implements Parcelable {
    private String bankRescCode;
    private String bankRescName;
    private String cardTypeCode;
    private String cardTypeName;
    private String bankFirstLetter;//银行首字母
    private String bankIconUrl;//银行图标
    /**
     * Limits are kept as the raw strings received; nothing here parses or checks them.
     */
    private String dayLimit;
    private String singleLimit;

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

    public String getDayLimit() {
        return dayLimit;
    }

    public String getSingleLimit() {
        return singleLimit;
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

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

    public void setSingleLimit(String singleLimit) {
        this.singleLimit = singleLimit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankRescCode);
        dest.writeString(bankRescName);
        dest.writeString(cardTypeCode);
        dest.writeString(cardTypeName);
        dest.writeString(bankFirstLetter);
        dest.writeString(bankIconUrl);
        dest.writeString(dayLimit);
        dest.writeString(singleLimit);
    }

    /**
     * Returns the same static CREATOR that the Parcelable machinery uses.
     */
    public static Creator<BankInfo> getCreator() {
        return CREATOR;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them.
     */
    public BankInfo(Parcel in) {
        bankRescCode = in.readString();
        bankRescName = in.readString();
        cardTypeCode = in.readString();
        cardTypeName = in.readString();
        bankFirstLetter = in.readString();
        bankIconUrl = in.readString();
        dayLimit = in.readString();
        singleLimit = in.readString();
    }

    public BankInfo() {
    }

    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel in) {
            return new BankInfo(in);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}
