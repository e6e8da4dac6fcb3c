package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * A bank on the no-card add-card page, with its card types, filled from the cashier's JSON.
 */
public class NoCardBankInfo implements Parcelable {
    private String bankName;
    private String bankIconUrl;
    private ArrayList<NoCardRcsList> rcsList;
    private ArrayList<String> promotionTips;

    public NoCardBankInfo() {
    }

    protected NoCardBankInfo(Parcel in) {
        bankName = in.readString();
        bankIconUrl = in.readString();
        rcsList = in.createTypedArrayList(NoCardRcsList.CREATOR);
        promotionTips = in.createStringArrayList();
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

    public ArrayList<NoCardRcsList> getRcsList() {
        return rcsList;
    }

    public void setRcsList(ArrayList<NoCardRcsList> rcsList) {
        this.rcsList = rcsList;
    }

    public ArrayList<String> getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(ArrayList<String> promotionTips) {
        this.promotionTips = promotionTips;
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
        dest.writeTypedList(rcsList);
        dest.writeStringList(promotionTips);
    }

    public static final Creator<NoCardBankInfo> CREATOR = new Creator<NoCardBankInfo>() {
        @Override
        public NoCardBankInfo createFromParcel(Parcel in) {
            return new NoCardBankInfo(in);
        }

        @Override
        public NoCardBankInfo[] newArray(int size) {
            return new NoCardBankInfo[size];
        }
    };
}
