package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo;

/**
 * The quick-pay card behind a pay channel (bank, card type, sign state), filled from the cashier's JSON.
 */
public class QpayStamp implements Parcelable {
    private String quikAuthId;
    private String quickAuthType;
    private String bankName;
    private String endNum;
    private String type;
    private String typecn;
    private String signTypeFlag;
    private String guideSignDoc;
    private String increaseLimitDoc;
    private String activityNameTemp;
    private String activityDetailTemp;
    private BankStatusInfo bankStatusInfo;
    private DealInfo dealInfo;
    private DealInfo entrustProtocolInfo;

    public QpayStamp() {
    }

    protected QpayStamp(Parcel in) {
        quikAuthId = in.readString();
        quickAuthType = in.readString();
        bankName = in.readString();
        endNum = in.readString();
        type = in.readString();
        typecn = in.readString();
        signTypeFlag = in.readString();
        guideSignDoc = in.readString();
        increaseLimitDoc = in.readString();
        activityNameTemp = in.readString();
        activityDetailTemp = in.readString();
        bankStatusInfo = in.readParcelable(BankStatusInfo.class.getClassLoader());
        dealInfo = in.readParcelable(DealInfo.class.getClassLoader());
        entrustProtocolInfo = in.readParcelable(DealInfo.class.getClassLoader());
    }

    public String getQuikAuthId() {
        return quikAuthId;
    }

    public void setQuikAuthId(String quikAuthId) {
        this.quikAuthId = quikAuthId;
    }

    public String getQuickAuthType() {
        return quickAuthType;
    }

    public void setQuickAuthType(String quickAuthType) {
        this.quickAuthType = quickAuthType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getEndNum() {
        return endNum;
    }

    public void setEndNum(String endNum) {
        this.endNum = endNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypecn() {
        return typecn;
    }

    public void setTypecn(String typecn) {
        this.typecn = typecn;
    }

    public String getSignTypeFlag() {
        return signTypeFlag;
    }

    public void setSignTypeFlag(String signTypeFlag) {
        this.signTypeFlag = signTypeFlag;
    }

    public String getGuideSignDoc() {
        return guideSignDoc;
    }

    public void setGuideSignDoc(String guideSignDoc) {
        this.guideSignDoc = guideSignDoc;
    }

    public String getIncreaseLimitDoc() {
        return increaseLimitDoc;
    }

    public void setIncreaseLimitDoc(String increaseLimitDoc) {
        this.increaseLimitDoc = increaseLimitDoc;
    }

    public String getActivityNameTemp() {
        return activityNameTemp;
    }

    public void setActivityNameTemp(String activityNameTemp) {
        this.activityNameTemp = activityNameTemp;
    }

    public String getActivityDetailTemp() {
        return activityDetailTemp;
    }

    public void setActivityDetailTemp(String activityDetailTemp) {
        this.activityDetailTemp = activityDetailTemp;
    }

    public BankStatusInfo getBankStatusInfo() {
        return bankStatusInfo;
    }

    public void setBankStatusInfo(BankStatusInfo bankStatusInfo) {
        this.bankStatusInfo = bankStatusInfo;
    }

    public DealInfo getDealInfo() {
        return dealInfo;
    }

    public void setDealInfo(DealInfo dealInfo) {
        this.dealInfo = dealInfo;
    }

    public DealInfo getEntrustProtocolInfo() {
        return entrustProtocolInfo;
    }

    public void setEntrustProtocolInfo(DealInfo entrustProtocolInfo) {
        this.entrustProtocolInfo = entrustProtocolInfo;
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
        dest.writeString(quikAuthId);
        dest.writeString(quickAuthType);
        dest.writeString(bankName);
        dest.writeString(endNum);
        dest.writeString(type);
        dest.writeString(typecn);
        dest.writeString(signTypeFlag);
        dest.writeString(guideSignDoc);
        dest.writeString(increaseLimitDoc);
        dest.writeString(activityNameTemp);
        dest.writeString(activityDetailTemp);
        dest.writeParcelable(bankStatusInfo, flags);
        dest.writeParcelable(dealInfo, flags);
        dest.writeParcelable(entrustProtocolInfo, flags);
    }

    public static final Creator<QpayStamp> CREATOR = new Creator<QpayStamp>() {
        @Override
        public QpayStamp createFromParcel(Parcel in) {
            return new QpayStamp(in);
        }

        @Override
        public QpayStamp[] newArray(int size) {
            return new QpayStamp[size];
        }
    };
}
