package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BannerInfo;
import java.util.ArrayList;

/**
 * Reply of the no-card (add a card while paying) cashier request, filled from its JSON.
 */
public class NoCardResponseInfoBean implements Parcelable {
    private AddCardShowCashierStamp addCardShowCashierStamp;
    private String addCardTipsLabel;
    private ArrayList<BannerInfo> bannerInfo;
    private String inputTips;
    private String jumpNoCardAddCard;
    private NoCardAddCardInfo noCardAddCardInfo;
    private ArrayList<NoCardBankInfo> noCardBankInfo;
    private NoCardIdInfo noCardIdInfo;
    private UnfreezeInfo unfreezeInfo;

    public NoCardResponseInfoBean() {
    }

    protected NoCardResponseInfoBean(Parcel in) {
        addCardShowCashierStamp = in.readParcelable(AddCardShowCashierStamp.class.getClassLoader());
        addCardTipsLabel = in.readString();
        bannerInfo = in.createTypedArrayList(BannerInfo.CREATOR);
        inputTips = in.readString();
        jumpNoCardAddCard = in.readString();
        noCardAddCardInfo = in.readParcelable(NoCardAddCardInfo.class.getClassLoader());
        noCardBankInfo = in.createTypedArrayList(NoCardBankInfo.CREATOR);
        noCardIdInfo = in.readParcelable(NoCardIdInfo.class.getClassLoader());
        unfreezeInfo = in.readParcelable(UnfreezeInfo.class.getClassLoader());
    }

    public AddCardShowCashierStamp getAddCardShowCashierStamp() {
        return addCardShowCashierStamp;
    }

    public void setAddCardShowCashierStamp(AddCardShowCashierStamp addCardShowCashierStamp) {
        this.addCardShowCashierStamp = addCardShowCashierStamp;
    }

    public String getAddCardTipsLabel() {
        return addCardTipsLabel;
    }

    public void setAddCardTipsLabel(String addCardTipsLabel) {
        this.addCardTipsLabel = addCardTipsLabel;
    }

    public ArrayList<BannerInfo> getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(ArrayList<BannerInfo> bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    public String getInputTips() {
        return inputTips;
    }

    public void setInputTips(String inputTips) {
        this.inputTips = inputTips;
    }

    public String getJumpNoCardAddCard() {
        return jumpNoCardAddCard;
    }

    public void setJumpNoCardAddCard(String jumpNoCardAddCard) {
        this.jumpNoCardAddCard = jumpNoCardAddCard;
    }

    public NoCardAddCardInfo getNoCardAddCardInfo() {
        return noCardAddCardInfo;
    }

    public void setNoCardAddCardInfo(NoCardAddCardInfo noCardAddCardInfo) {
        this.noCardAddCardInfo = noCardAddCardInfo;
    }

    public ArrayList<NoCardBankInfo> getNoCardBankInfo() {
        return noCardBankInfo;
    }

    public void setNoCardBankInfo(ArrayList<NoCardBankInfo> noCardBankInfo) {
        this.noCardBankInfo = noCardBankInfo;
    }

    public NoCardIdInfo getNoCardIdInfo() {
        return noCardIdInfo;
    }

    public void setNoCardIdInfo(NoCardIdInfo noCardIdInfo) {
        this.noCardIdInfo = noCardIdInfo;
    }

    public UnfreezeInfo getUnfreezeInfo() {
        return unfreezeInfo;
    }

    public void setUnfreezeInfo(UnfreezeInfo unfreezeInfo) {
        this.unfreezeInfo = unfreezeInfo;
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
        dest.writeParcelable(addCardShowCashierStamp, flags);
        dest.writeString(addCardTipsLabel);
        dest.writeTypedList(bannerInfo);
        dest.writeString(inputTips);
        dest.writeString(jumpNoCardAddCard);
        dest.writeParcelable(noCardAddCardInfo, flags);
        dest.writeTypedList(noCardBankInfo);
        dest.writeParcelable(noCardIdInfo, flags);
        dest.writeParcelable(unfreezeInfo, flags);
    }

    public static final Creator<NoCardResponseInfoBean> CREATOR = new Creator<NoCardResponseInfoBean>() {
        @Override
        public NoCardResponseInfoBean createFromParcel(Parcel in) {
            return new NoCardResponseInfoBean(in);
        }

        @Override
        public NoCardResponseInfoBean[] newArray(int size) {
            return new NoCardResponseInfoBean[size];
        }
    };
}
