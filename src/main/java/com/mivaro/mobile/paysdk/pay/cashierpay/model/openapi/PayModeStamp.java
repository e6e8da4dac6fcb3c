package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One payment mode offered by the cashier: channel identity, limits, status flags, instalment
 * options, and an optional nested card stamp and promotion. All amounts and limits are kept as
 * Strings. The class is Parcelable so instances can travel in Intents and Bundles.
 */
public class PayModeStamp implements Parcelable {

    private String accountStatus;// 账户状态
    private String autoRepayStatus;// 自动还款状态
    private String balance;// 可用额度
    private String bofNoUseReason;// 不可用原因
    private String consumeAmount;
    private String dayLimit;// 单日限额
    private String finalPayAmount;// 实付金额
    private String installments;// 分期
    private String installmentsName;// 分期名称
    private ArrayList<PayModeInstalmentInfo> instalmentInfos;
    private boolean isChecked;// 是否选中
    private boolean isShow;//是否可见
    private boolean isUsable;// 是否可用
    private PayModesPromotion promotion;// 促销方案
    private PayModeQpayStamp qpayStamp;
    private String providerCode;
    private String monthSumLimit;// 累积限额
    private String name;// 渠道名称
    private String payChannelCode;
    private String payChannelIdx;// 支付渠道
    private String payTypeCode;// 支付方式
    private String personalLoanProtocol;
    private String protocolUrl;// 协议url
    private String rcsCode;
    private String recommendTips;
    private String singleClickPayTypeSalesTips; //该支付方式单击支付时的折扣文案
    private String singleClickPayTypeTips;
    private String payTypeIconUrl;
    private boolean showFlag;
    private boolean supportQuickPayInstallment;
    private boolean newSupportQuickPayInstallment;
    private String singleLimit;// 单笔限额

    public String getSingleClickPayTypeTips() {
        return singleClickPayTypeTips;
    }

    public String getSingleClickPayTypeSalesTips() {
        return singleClickPayTypeSalesTips;
    }

    public void setSingleClickPayTypeSalesTips(String singleClickPayTypeSalesTips) {
        this.singleClickPayTypeSalesTips = singleClickPayTypeSalesTips;
    }

    public void setSingleClickPayTypeTips(String singleClickPayTypeTips) {
        this.singleClickPayTypeTips = singleClickPayTypeTips;
    }

    public String getPayTypeIconUrl() {
        return payTypeIconUrl;
    }

    public void setPayTypeIconUrl(String payTypeIconUrl) {
        this.payTypeIconUrl = payTypeIconUrl;
    }

    public String getBofNoUseReason() {
        return bofNoUseReason;
    }

    public void setBofNoUseReason(String bofNoUseReason) {
        this.bofNoUseReason = bofNoUseReason;
    }

    public String getRecommendTips() {
        return recommendTips;
    }

    public void setRecommendTips(String recommendTips) {
        this.recommendTips = recommendTips;
    }

    /**
     * Declared apart from the other fields but serialized eleventh, right after isUsable. Where a
     * field is declared has no effect on parcel order.
     */
    private String tips;// 文案信息

    public String getPersonalLoanProtocol() {
        return personalLoanProtocol;
    }

    public void setPersonalLoanProtocol(String personalLoanProtocol) {
        this.personalLoanProtocol = personalLoanProtocol;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getAutoRepayStatus() {
        return autoRepayStatus;
    }

    public String getBalance() {
        return balance;
    }

    public String getConsumeAmount() {
        return consumeAmount;
    }

    public String getDayLimit() {
        return dayLimit;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public String getInstallments() {
        return installments;
    }

    public String getInstallmentsName() {
        return installmentsName;
    }

    public ArrayList<PayModeInstalmentInfo> getInstalmentInfos() {
        return instalmentInfos;
    }

    public String getMonthSumLimit() {
        return monthSumLimit;
    }

    public String getName() {
        return name;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public String getPayChannelIdx() {
        return payChannelIdx;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public PayModesPromotion getPromotion() {
        return promotion;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public PayModeQpayStamp getQpayStamp() {
        return qpayStamp;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    public String getTips() {
        return tips;
    }

    public boolean isIsChecked() {
        return isChecked;
    }

    public boolean isIsShow() {
        return isShow;
    }

    public boolean isIsUsable() {
        return isUsable;
    }

    public boolean isNewSupportQuickPayInstallment() {
        return newSupportQuickPayInstallment;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public boolean isSupportQuickPayInstallment() {
        return supportQuickPayInstallment;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAutoRepayStatus(String autoRepayStatus) {
        this.autoRepayStatus = autoRepayStatus;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setConsumeAmount(String consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public void setInstallments(String installments) {
        this.installments = installments;
    }

    public void setInstallmentsName(String installmentsName) {
        this.installmentsName = installmentsName;
    }

    public void setInstalmentInfos(ArrayList<PayModeInstalmentInfo> instalmentInfos) {
        this.instalmentInfos = instalmentInfos;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setIsUsable(boolean isUsable) {
        this.isUsable = isUsable;
    }

    public void setMonthSumLimit(String monthSumLimit) {
        this.monthSumLimit = monthSumLimit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewSupportQuickPayInstallment(boolean newSupportQuickPayInstallment) {
        this.newSupportQuickPayInstallment = newSupportQuickPayInstallment;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public void setPayChannelIdx(String payChannelIdx) {
        this.payChannelIdx = payChannelIdx;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public void setPromotion(PayModesPromotion promotion) {
        this.promotion = promotion;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public void setQpayStamp(PayModeQpayStamp qpayStamp) {
        this.qpayStamp = qpayStamp;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public void setSingleLimit(String singleLimit) {
        this.singleLimit = singleLimit;
    }

    public void setSupportQuickPayInstallment(boolean supportQuickPayInstallment) {
        this.supportQuickPayInstallment = supportQuickPayInstallment;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public PayModeStamp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Thirty-three values go out in a fixed sequence that the Parcel constructor mirrors.
     * Declaration order is not used: singleLimit is declared last but written seventh. A new field
     * must be added at the same point in both methods, or every later read lands in the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payTypeCode);
        dest.writeString(this.name);
        dest.writeString(this.rcsCode);
        dest.writeString(this.providerCode);
        dest.writeString(this.payChannelCode);
        dest.writeString(this.balance);
        dest.writeString(this.singleLimit);
        dest.writeString(this.dayLimit);
        dest.writeString(this.monthSumLimit);
        // Each boolean travels as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.isUsable ? (byte) 1 : (byte) 0);
        dest.writeString(this.tips);
        dest.writeString(this.finalPayAmount);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.autoRepayStatus);
        dest.writeString(this.protocolUrl);
        dest.writeString(this.installments);
        dest.writeString(this.installmentsName);
        dest.writeString(this.accountStatus);
        // Writes the concrete class name followed by the object, or a null marker when qpayStamp
        // is null, so a missing stamp comes back as null.
        dest.writeParcelable(this.qpayStamp, flags);
        // PayModesPromotion must implement Parcelable for this call. It is read back using its own
        // class loader.
        dest.writeParcelable(this.promotion, flags);
        // A null list is written as length -1 and comes back from createTypedArrayList as null,
        // not as an empty list. Elements are written without class names, so each one is rebuilt
        // by PayModeInstalmentInfo.CREATOR regardless of its runtime subclass.
        dest.writeTypedList(this.instalmentInfos);
        // These four flag bytes sit between the instalment list and consumeAmount. Each byte is
        // unlabeled, so their relative order matters.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportQuickPayInstallment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.newSupportQuickPayInstallment ? (byte) 1 : (byte) 0);
        dest.writeString(this.consumeAmount);
        dest.writeString(this.payChannelIdx);
        dest.writeString(this.personalLoanProtocol);
        dest.writeString(this.recommendTips);
        dest.writeString(this.singleClickPayTypeTips);
        dest.writeString(this.payTypeIconUrl);
        dest.writeString(this.singleClickPayTypeSalesTips);
        dest.writeString(this.bofNoUseReason);
    }

    /**
     * Must stay in step with writeToParcel value for value. A parcel written in any other sequence
     * is misread silently, not rejected.
     */
    protected PayModeStamp(Parcel in) {
        this.payTypeCode = in.readString();
        this.name = in.readString();
        this.rcsCode = in.readString();
        this.providerCode = in.readString();
        this.payChannelCode = in.readString();
        this.balance = in.readString();
        this.singleLimit = in.readString();
        this.dayLimit = in.readString();
        this.monthSumLimit = in.readString();
        this.isUsable = in.readByte() != 0;
        this.tips = in.readString();
        this.finalPayAmount = in.readString();
        this.isChecked = in.readByte() != 0;
        this.autoRepayStatus = in.readString();
        this.protocolUrl = in.readString();
        this.installments = in.readString();
        this.installmentsName = in.readString();
        this.accountStatus = in.readString();
        // The class loader is passed because the default one may not see app classes. Without it,
        // unmarshalling the nested object can fail with BadParcelableException.
        this.qpayStamp = in.readParcelable(PayModeQpayStamp.class.getClassLoader());
        this.promotion = in.readParcelable(PayModesPromotion.class.getClassLoader());
        // Uses the element CREATOR directly, matching writeTypedList, which stores no class names.
        this.instalmentInfos = in.createTypedArrayList(PayModeInstalmentInfo.CREATOR);
        this.isShow = in.readByte() != 0;
        this.showFlag = in.readByte() != 0;
        this.supportQuickPayInstallment = in.readByte() != 0;
        this.newSupportQuickPayInstallment = in.readByte() != 0;
        this.consumeAmount = in.readString();
        this.payChannelIdx = in.readString();
        this.personalLoanProtocol = in.readString();
        this.recommendTips = in.readString();
        this.singleClickPayTypeTips = in.readString();
        this.payTypeIconUrl = in.readString();
        this.singleClickPayTypeSalesTips = in.readString();
        this.bofNoUseReason = in.readString();
    }

    public static final Creator<PayModeStamp> CREATOR = new Creator<PayModeStamp>() {
        @Override
        public PayModeStamp createFromParcel(Parcel source) {
            return new PayModeStamp(source);
        }

        @Override
        public PayModeStamp[] newArray(int size) {
            return new PayModeStamp[size];
        }
    };
}
