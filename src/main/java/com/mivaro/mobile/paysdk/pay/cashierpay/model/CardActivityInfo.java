package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * A card offer on the add-card page (bank, labels, promotions) or the card a card-bin query found, filled from the cashier's JSON.
 */
public class CardActivityInfo implements Parcelable {
    private String bankName;
    private String bankIconUrl;
    private String bankLable;
    private String promotionTips;
    private String couponsInfoLable;
    private String payReturnLable;
    private String errorTips;
    private ArrayList<String> stayLabel;
    private ArrayList<NoCardBankInfo> noCardBankInfo;

    public CardActivityInfo() {
    }

    protected CardActivityInfo(Parcel in) {
        bankName = in.readString();
        bankIconUrl = in.readString();
        bankLable = in.readString();
        promotionTips = in.readString();
        couponsInfoLable = in.readString();
        payReturnLable = in.readString();
        errorTips = in.readString();
        stayLabel = in.createStringArrayList();
        noCardBankInfo = in.createTypedArrayList(NoCardBankInfo.CREATOR);
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }

    public String getBankLable() {
        return bankLable;
    }

    public void setBankLable(String bankLable) {
        this.bankLable = bankLable;
    }

    public String getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(String promotionTips) {
        this.promotionTips = promotionTips;
    }

    public String getCouponsInfoLable() {
        return couponsInfoLable;
    }

    public void setCouponsInfoLable(String couponsInfoLable) {
        this.couponsInfoLable = couponsInfoLable;
    }

    public String getPayReturnLable() {
        return payReturnLable;
    }

    public void setPayReturnLable(String payReturnLable) {
        this.payReturnLable = payReturnLable;
    }

    public String getErrorTips() {
        return errorTips;
    }

    public void setErrorTips(String errorTips) {
        this.errorTips = errorTips;
    }

    public ArrayList<String> getStayLabel() {
        return stayLabel;
    }

    public void setStayLabel(ArrayList<String> stayLabel) {
        this.stayLabel = stayLabel;
    }

    public ArrayList<NoCardBankInfo> getNoCardBankInfo() {
        return noCardBankInfo;
    }

    public void setNoCardBankInfo(ArrayList<NoCardBankInfo> noCardBankInfo) {
        this.noCardBankInfo = noCardBankInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankName);
        dest.writeString(bankIconUrl);
        dest.writeString(bankLable);
        dest.writeString(promotionTips);
        dest.writeString(couponsInfoLable);
        dest.writeString(payReturnLable);
        dest.writeString(errorTips);
        dest.writeStringList(stayLabel);
        dest.writeTypedList(noCardBankInfo);
    }

    public static final Creator<CardActivityInfo> CREATOR = new Creator<CardActivityInfo>() {
        @Override
        public CardActivityInfo createFromParcel(Parcel in) {
            return new CardActivityInfo(in);
        }

        @Override
        public CardActivityInfo[] newArray(int size) {
            return new CardActivityInfo[size];
        }
    };
}
