package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Card details for a quick-pay mode. PayModeStamp nests this object and writes it with
 * writeParcelable.
 */
public class PayModeQpayStamp implements Parcelable {
    private String bankName;
    private String quikAuthId;
    private String endNum;
    private String typecn;
    private String bankIconUrl;
    private boolean hasBankDeal;
    private String dealURL;
    private String dealName;
    private boolean isBestCard;

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public String getDealName() {
        return dealName;
    }

    public String getDealURL() {
        return dealURL;
    }

    public String getEndNum() {
        return endNum;
    }

    public String getQuikAuthId() {
        return quikAuthId;
    }

    public String getTypecn() {
        return typecn;
    }

    public boolean isHasBankDeal() {
        return hasBankDeal;
    }

    public boolean isIsBestCard() {
        return isBestCard;
    }

    public void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setDealName(String dealName) {
        this.dealName = dealName;
    }

    public void setDealURL(String dealURL) {
        this.dealURL = dealURL;
    }

    public void setEndNum(String endNum) {
        this.endNum = endNum;
    }

    public void setHasBankDeal(boolean hasBankDeal) {
        this.hasBankDeal = hasBankDeal;
    }

    public void setIsBestCard(boolean isBestCard) {
        this.isBestCard = isBestCard;
    }

    public void setQuikAuthId(String quikAuthId) {
        this.quikAuthId = quikAuthId;
    }

    public void setTypecn(String typecn) {
        this.typecn = typecn;
    }

    public PayModeQpayStamp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from the declaration order (endNum comes before quikAuthId) and must
     * match the constructor read for read. Each boolean goes out as a single byte, 1 for true and
     * 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankName);
        dest.writeString(this.endNum);
        dest.writeString(this.quikAuthId);
        dest.writeString(this.typecn);
        dest.writeString(this.bankIconUrl);
        dest.writeByte(this.hasBankDeal ? (byte) 1 : (byte) 0);
        dest.writeString(this.dealURL);
        dest.writeString(this.dealName);
        dest.writeByte(this.isBestCard ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in writeToParcel order. The two flag bytes come right after bankIconUrl and right
     * after dealName, and any nonzero byte reads as true.
     */
    protected PayModeQpayStamp(Parcel in) {
        this.bankName = in.readString();
        this.endNum = in.readString();
        this.quikAuthId = in.readString();
        this.typecn = in.readString();
        this.bankIconUrl = in.readString();
        this.hasBankDeal = in.readByte() != 0;
        this.dealURL = in.readString();
        this.dealName = in.readString();
        this.isBestCard = in.readByte() != 0;
    }

    public static final Creator<PayModeQpayStamp> CREATOR = new Creator<PayModeQpayStamp>() {
        @Override
        public PayModeQpayStamp createFromParcel(Parcel source) {
            return new PayModeQpayStamp(source);
        }

        @Override
        public PayModeQpayStamp[] newArray(int size) {
            return new PayModeQpayStamp[size];
        }
    };
}
