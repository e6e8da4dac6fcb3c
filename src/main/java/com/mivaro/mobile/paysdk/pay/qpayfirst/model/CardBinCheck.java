package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.UnfreezeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 推荐支付接口返回信息
 *
 */
public class CardBinCheck implements Parcelable {
    /**
     * 签约类:属性AC
     */
    protected ArrayList<BankSignInfo> bankPropertyInfoList;
    /**
     * 银行名称
     */
    private String bankName;
    /**
     * 银行池命名
     */
    private String bankNameAbbr;
    /**
     * 卡类型:1借记卡 2信用卡
     */
    private String cardTypeCn;
    /**
     * 支付类型编码:4银行卡
     */
    private String payTypeCode;
    /**
     * 提供商编码:BC_NEW
     */
    private String providerCode;
    /**
     * 银行code
     */
    private String rcsCode;
    /**
     * 银行icon下载URl
     */
    private String bankIconUrl;
    /**
     * 预留：银行卡本地储蓄卡1 其他卡3
     */
    private String cardType;
    /**
     * 支付渠道
     */
    private String payChannelCode;
    /**
     * 是否只读 true 只读
     */
    private boolean isReadOnly;
    private DealInfo dealInfo;
    private DealInfo entrustProtocolInfo;
    private DealInfo singlePayDealInfo;
    private DealInfo snbDealInfo;
    private String guideSignDoc;
    private String increaseLimitDoc;
    private String activityNameTemp;
    private String activityDetailTemp;
    private String finalPayAmount;
    private String signTypeFlag;
    private String bankPhoneLink;
    private String disclaimer;
    private String bankCardTips;
    private String needSnbDeal;
    private String snbDealDefault;
    private UnfreezeInfo unfreezeInfo;
    private Promotion promotion;
    private boolean hasPromotion;
    private boolean supportQuickPayInstallment;
    private ArrayList<InstallmentItem> installmentInfos;

    public CardBinCheck() {

    }

    /**
     * Delegates to readFromParcel so all reading stays in one place that mirrors writeToParcel.
     */
    public CardBinCheck(Parcel source) {
        readFromParcel(source);
    }

    private void readFromParcel(Parcel source) {

        // The list goes first because writeToParcel writes it first. The BankSignInfo class loader
        // lets the entries come back as BankSignInfo objects rather than failing to resolve the
        // class. A null list written by writeList reads back as null.
        bankPropertyInfoList = source.readArrayList(BankSignInfo.class.getClassLoader());
        bankName = source.readString();
        bankNameAbbr = source.readString();
        cardTypeCn = source.readString();
        payTypeCode = source.readString();
        providerCode = source.readString();
        rcsCode = source.readString();
        bankIconUrl = source.readString();
        cardType = source.readString();
        payChannelCode = source.readString();
        // A boolean is carried as an int: 1 means read-only, and any other value reads as false.
        isReadOnly = source.readInt() == 1;
        dealInfo = source.readParcelable(DealInfo.class.getClassLoader());
        entrustProtocolInfo = source.readParcelable(DealInfo.class.getClassLoader());
        singlePayDealInfo = source.readParcelable(DealInfo.class.getClassLoader());
        snbDealInfo = source.readParcelable(DealInfo.class.getClassLoader());
        guideSignDoc = source.readString();
        increaseLimitDoc = source.readString();
        activityNameTemp = source.readString();
        activityDetailTemp = source.readString();
        finalPayAmount = source.readString();
        signTypeFlag = source.readString();
        bankPhoneLink = source.readString();
        disclaimer = source.readString();
        bankCardTips = source.readString();
        needSnbDeal = source.readString();
        snbDealDefault = source.readString();
        unfreezeInfo = source.readParcelable(UnfreezeInfo.class.getClassLoader());
        promotion = source.readParcelable(Promotion.class.getClassLoader());
        hasPromotion = source.readInt() == 1;
        supportQuickPayInstallment = source.readInt() == 1;
        installmentInfos = source.readArrayList(InstallmentItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeList writes each element using its own Parcelable form, so every entry must be a
        // BankSignInfo or another type the Parcel can write.
        dest.writeList(bankPropertyInfoList);
        dest.writeString(bankName);
        dest.writeString(bankNameAbbr);
        dest.writeString(cardTypeCn);
        dest.writeString(payTypeCode);
        dest.writeString(providerCode);
        dest.writeString(rcsCode);
        dest.writeString(bankIconUrl);
        dest.writeString(cardType);
        dest.writeString(payChannelCode);
        // Writes 1 for true and 0 for false, matching the check in readFromParcel.
        dest.writeInt(isReadOnly ? 1 : 0);
        dest.writeParcelable(dealInfo, flags);
        dest.writeParcelable(entrustProtocolInfo, flags);
        dest.writeParcelable(singlePayDealInfo, flags);
        dest.writeParcelable(snbDealInfo, flags);
        dest.writeString(guideSignDoc);
        dest.writeString(increaseLimitDoc);
        dest.writeString(activityNameTemp);
        dest.writeString(activityDetailTemp);
        dest.writeString(finalPayAmount);
        dest.writeString(signTypeFlag);
        dest.writeString(bankPhoneLink);
        dest.writeString(disclaimer);
        dest.writeString(bankCardTips);
        dest.writeString(needSnbDeal);
        dest.writeString(snbDealDefault);
        dest.writeParcelable(unfreezeInfo, flags);
        dest.writeParcelable(promotion, flags);
        dest.writeInt(hasPromotion ? 1 : 0);
        dest.writeInt(supportQuickPayInstallment ? 1 : 0);
        dest.writeList(installmentInfos);
    }

    /**
     * Android finds this field by name to unparcel CardBinCheck; keep it public, static and named
     * CREATOR.
     */
    public static final Creator<CardBinCheck> CREATOR = new Creator<CardBinCheck>() {

        public CardBinCheck createFromParcel(Parcel source) {
            return new CardBinCheck(source);
        }

        public CardBinCheck[] newArray(int size) {
            return new CardBinCheck[size];
        }
    };

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNameAbbr() {
        return bankNameAbbr;
    }

    public List<BankSignInfo> getBankPropertyInfoList() {
        return bankPropertyInfoList;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardTypeCn() {
        return cardTypeCn;
    }

    public boolean getIsReadOnly() {
        return isReadOnly;
    }

    public boolean isReadOnly() {
        return isReadOnly;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNameAbbr(String bankNameAbbr) {
        this.bankNameAbbr = bankNameAbbr;
    }

    public void setBankPropertyInfoList(ArrayList<BankSignInfo> bankPropertyInfoList) {
        this.bankPropertyInfoList = bankPropertyInfoList;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardTypeCn(String cardTypeCn) {
        this.cardTypeCn = cardTypeCn;
    }

    /**
     * Both setIsReadOnly and setReadOnly set the same flag.
     */
    public void setIsReadOnly(boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
    }

    public void setReadOnly(boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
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

    public DealInfo getSinglePayDealInfo() {
        return singlePayDealInfo;
    }

    public void setSinglePayDealInfo(DealInfo singlePayDealInfo) {
        this.singlePayDealInfo = singlePayDealInfo;
    }

    public DealInfo getSnbDealInfo() {
        return snbDealInfo;
    }

    public void setSnbDealInfo(DealInfo snbDealInfo) {
        this.snbDealInfo = snbDealInfo;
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

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public String getSignTypeFlag() {
        return signTypeFlag;
    }

    public void setSignTypeFlag(String signTypeFlag) {
        this.signTypeFlag = signTypeFlag;
    }

    public String getBankPhoneLink() {
        return bankPhoneLink;
    }

    public void setBankPhoneLink(String bankPhoneLink) {
        this.bankPhoneLink = bankPhoneLink;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getBankCardTips() {
        return bankCardTips;
    }

    public void setBankCardTips(String bankCardTips) {
        this.bankCardTips = bankCardTips;
    }

    public String getNeedSnbDeal() {
        return needSnbDeal;
    }

    public void setNeedSnbDeal(String needSnbDeal) {
        this.needSnbDeal = needSnbDeal;
    }

    public String getSnbDealDefault() {
        return snbDealDefault;
    }

    public void setSnbDealDefault(String snbDealDefault) {
        this.snbDealDefault = snbDealDefault;
    }

    public UnfreezeInfo getUnfreezeInfo() {
        return unfreezeInfo;
    }

    public void setUnfreezeInfo(UnfreezeInfo unfreezeInfo) {
        this.unfreezeInfo = unfreezeInfo;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public boolean isHasPromotion() {
        return hasPromotion;
    }

    public void setHasPromotion(boolean hasPromotion) {
        this.hasPromotion = hasPromotion;
    }

    public boolean isSupportQuickPayInstallment() {
        return supportQuickPayInstallment;
    }

    public void setSupportQuickPayInstallment(boolean supportQuickPayInstallment) {
        this.supportQuickPayInstallment = supportQuickPayInstallment;
    }

    public ArrayList<InstallmentItem> getInstallmentInfos() {
        return installmentInfos;
    }

    public void setInstallmentInfos(ArrayList<InstallmentItem> installmentInfos) {
        this.installmentInfos = installmentInfos;
    }
}
