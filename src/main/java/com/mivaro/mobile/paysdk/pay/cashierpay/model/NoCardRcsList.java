package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo;
import java.util.ArrayList;

/**
 * One card type a bank offers on the no-card add-card page, filled from the cashier's JSON.
 */
public class NoCardRcsList implements Parcelable {
    private String cardType;
    private String payChannelCode;
    private String payTypeCode;
    private String providerCode;
    private String rcsCode;
    private String supportCardName;
    private String defaultSelect;
    private boolean status;
    private String errorTips;
    private ArrayList<DealInfo> dealInfo;

    public NoCardRcsList() {
    }

    protected NoCardRcsList(Parcel in) {
        cardType = in.readString();
        payChannelCode = in.readString();
        payTypeCode = in.readString();
        providerCode = in.readString();
        rcsCode = in.readString();
        supportCardName = in.readString();
        defaultSelect = in.readString();
        status = in.readByte() != 0;
        errorTips = in.readString();
        dealInfo = in.createTypedArrayList(DealInfo.CREATOR);
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
    }

    public String getSupportCardName() {
        return supportCardName;
    }

    public void setSupportCardName(String supportCardName) {
        this.supportCardName = supportCardName;
    }

    public String getDefaultSelect() {
        return defaultSelect;
    }

    public void setDefaultSelect(String defaultSelect) {
        this.defaultSelect = defaultSelect;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getErrorTips() {
        return errorTips;
    }

    public void setErrorTips(String errorTips) {
        this.errorTips = errorTips;
    }

    public ArrayList<DealInfo> getDealInfo() {
        return dealInfo;
    }

    public void setDealInfo(ArrayList<DealInfo> dealInfo) {
        this.dealInfo = dealInfo;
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
        dest.writeString(cardType);
        dest.writeString(payChannelCode);
        dest.writeString(payTypeCode);
        dest.writeString(providerCode);
        dest.writeString(rcsCode);
        dest.writeString(supportCardName);
        dest.writeString(defaultSelect);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(errorTips);
        dest.writeTypedList(dealInfo);
    }

    public static final Creator<NoCardRcsList> CREATOR = new Creator<NoCardRcsList>() {
        @Override
        public NoCardRcsList createFromParcel(Parcel in) {
            return new NoCardRcsList(in);
        }

        @Override
        public NoCardRcsList[] newArray(int size) {
            return new NoCardRcsList[size];
        }
    };
}
