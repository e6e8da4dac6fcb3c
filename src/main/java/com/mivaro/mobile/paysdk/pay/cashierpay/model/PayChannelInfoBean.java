package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeJointProtocalInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.recommend.PayRecomChannelInfoBean;

/**
 * One pay mode offered by the cashier, filled from its JSON and carried in a Parcel.
 */
public class PayChannelInfoBean implements Parcelable, Comparable<PayChannelInfoBean> {
    private String name;
    private String payTypeCode;
    private String payChannelCode;
    private String providerCode;
    private String rcsCode;
    private String payChannelIdx;
    private boolean isUsable;
    private boolean isChecked;
    private String tips;
    private String highlightTips;
    private String balance;
    private String singleLimit;
    private String dayLimit;
    private String consumeAmount;
    private String finalPayAmount;
    private String installments;
    private String installmentsName;
    private boolean canInstallment;
    private boolean supportInstallments;
    private boolean supportQuickPayInstallment;
    private String rxfTag;
    private String rxfPayMoney;
    private String protocolUrl;
    private String personalLoanProtocol;
    private boolean showFlag;
    private boolean overSeaNeedRealAuth;
    private String freePwdDoc;
    private String ifNeedPayPwd;
    private String payModeRedPointFlag;
    private String bofNoUseReason;
    private String bofNoUseButton;
    private String bankNotice;
    private PayRecomChannelInfoBean alterPayModeInfo;
    private Promotion promotion;
    private Promotion rxfPromotion;
    private InstallmentItem installmentInfo;
    private LoanPayMentInfo loanPayMentInfo;
    private PayModeJointProtocalInfo protocolInfo;
    private String rate;
    private QpayStamp qpayStamp;

    public PayChannelInfoBean() {
    }

    protected PayChannelInfoBean(Parcel in) {
        name = in.readString();
        payTypeCode = in.readString();
        payChannelCode = in.readString();
        providerCode = in.readString();
        rcsCode = in.readString();
        payChannelIdx = in.readString();
        isUsable = in.readByte() != 0;
        isChecked = in.readByte() != 0;
        tips = in.readString();
        highlightTips = in.readString();
        balance = in.readString();
        singleLimit = in.readString();
        dayLimit = in.readString();
        consumeAmount = in.readString();
        finalPayAmount = in.readString();
        installments = in.readString();
        installmentsName = in.readString();
        canInstallment = in.readByte() != 0;
        supportInstallments = in.readByte() != 0;
        supportQuickPayInstallment = in.readByte() != 0;
        rxfTag = in.readString();
        rxfPayMoney = in.readString();
        protocolUrl = in.readString();
        personalLoanProtocol = in.readString();
        showFlag = in.readByte() != 0;
        overSeaNeedRealAuth = in.readByte() != 0;
        freePwdDoc = in.readString();
        ifNeedPayPwd = in.readString();
        payModeRedPointFlag = in.readString();
        bofNoUseReason = in.readString();
        bofNoUseButton = in.readString();
        bankNotice = in.readString();
        alterPayModeInfo = in.readParcelable(PayRecomChannelInfoBean.class.getClassLoader());
        promotion = in.readParcelable(Promotion.class.getClassLoader());
        rxfPromotion = in.readParcelable(Promotion.class.getClassLoader());
        installmentInfo = in.readParcelable(InstallmentItem.class.getClassLoader());
        loanPayMentInfo = in.readParcelable(LoanPayMentInfo.class.getClassLoader());
        protocolInfo = in.readParcelable(PayModeJointProtocalInfo.class.getClassLoader());
        rate = in.readString();
        qpayStamp = in.readParcelable(QpayStamp.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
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

    public String getPayChannelIdx() {
        return payChannelIdx;
    }

    public void setPayChannelIdx(String payChannelIdx) {
        this.payChannelIdx = payChannelIdx;
    }

    public boolean isIsUsable() {
        return isUsable;
    }

    public void setIsUsable(boolean isUsable) {
        this.isUsable = isUsable;
    }

    public boolean isIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getHighlightTips() {
        return highlightTips;
    }

    public void setHighlightTips(String highlightTips) {
        this.highlightTips = highlightTips;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    public void setSingleLimit(String singleLimit) {
        this.singleLimit = singleLimit;
    }

    public String getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getConsumeAmount() {
        return consumeAmount;
    }

    public void setConsumeAmount(String consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public String getInstallments() {
        return installments;
    }

    public void setInstallments(String installments) {
        this.installments = installments;
    }

    public String getInstallmentsName() {
        return installmentsName;
    }

    public void setInstallmentsName(String installmentsName) {
        this.installmentsName = installmentsName;
    }

    public boolean isCanInstallment() {
        return canInstallment;
    }

    public void setCanInstallment(boolean canInstallment) {
        this.canInstallment = canInstallment;
    }

    public boolean isSupportInstallments() {
        return supportInstallments;
    }

    public void setSupportInstallments(boolean supportInstallments) {
        this.supportInstallments = supportInstallments;
    }

    public boolean isSupportQuickPayInstallment() {
        return supportQuickPayInstallment;
    }

    public void setSupportQuickPayInstallment(boolean supportQuickPayInstallment) {
        this.supportQuickPayInstallment = supportQuickPayInstallment;
    }

    public String getRxfTag() {
        return rxfTag;
    }

    public void setRxfTag(String rxfTag) {
        this.rxfTag = rxfTag;
    }

    public String getRxfPayMoney() {
        return rxfPayMoney;
    }

    public void setRxfPayMoney(String rxfPayMoney) {
        this.rxfPayMoney = rxfPayMoney;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public String getPersonalLoanProtocol() {
        return personalLoanProtocol;
    }

    public void setPersonalLoanProtocol(String personalLoanProtocol) {
        this.personalLoanProtocol = personalLoanProtocol;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public boolean isOverSeaNeedRealAuth() {
        return overSeaNeedRealAuth;
    }

    public void setOverSeaNeedRealAuth(boolean overSeaNeedRealAuth) {
        this.overSeaNeedRealAuth = overSeaNeedRealAuth;
    }

    public String getFreePwdDoc() {
        return freePwdDoc;
    }

    public void setFreePwdDoc(String freePwdDoc) {
        this.freePwdDoc = freePwdDoc;
    }

    public String getIfNeedPayPwd() {
        return ifNeedPayPwd;
    }

    public void setIfNeedPayPwd(String ifNeedPayPwd) {
        this.ifNeedPayPwd = ifNeedPayPwd;
    }

    public String getPayModeRedPointFlag() {
        return payModeRedPointFlag;
    }

    public void setPayModeRedPointFlag(String payModeRedPointFlag) {
        this.payModeRedPointFlag = payModeRedPointFlag;
    }

    public String getBofNoUseReason() {
        return bofNoUseReason;
    }

    public void setBofNoUseReason(String bofNoUseReason) {
        this.bofNoUseReason = bofNoUseReason;
    }

    public String getBofNoUseButton() {
        return bofNoUseButton;
    }

    public void setBofNoUseButton(String bofNoUseButton) {
        this.bofNoUseButton = bofNoUseButton;
    }

    public String getBankNotice() {
        return bankNotice;
    }

    public void setBankNotice(String bankNotice) {
        this.bankNotice = bankNotice;
    }

    public PayRecomChannelInfoBean getAlterPayModeInfo() {
        return alterPayModeInfo;
    }

    public void setAlterPayModeInfo(PayRecomChannelInfoBean alterPayModeInfo) {
        this.alterPayModeInfo = alterPayModeInfo;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public Promotion getRxfPromotion() {
        return rxfPromotion;
    }

    public void setRxfPromotion(Promotion rxfPromotion) {
        this.rxfPromotion = rxfPromotion;
    }

    public InstallmentItem getInstallmentInfo() {
        return installmentInfo;
    }

    public void setInstallmentInfo(InstallmentItem installmentInfo) {
        this.installmentInfo = installmentInfo;
    }

    public LoanPayMentInfo getLoanPayMentInfo() {
        return loanPayMentInfo;
    }

    public void setLoanPayMentInfo(LoanPayMentInfo loanPayMentInfo) {
        this.loanPayMentInfo = loanPayMentInfo;
    }

    public PayModeJointProtocalInfo getProtocolInfo() {
        return protocolInfo;
    }

    public void setProtocolInfo(PayModeJointProtocalInfo protocolInfo) {
        this.protocolInfo = protocolInfo;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public QpayStamp getQpayStamp() {
        return qpayStamp;
    }

    public void setQpayStamp(QpayStamp qpayStamp) {
        this.qpayStamp = qpayStamp;
    }

    /**
     * Usable channels sort before unusable ones; the sort is stable, so each group keeps the
     * server's order (the entry page puts "add a new card" after the usable channels this way).
     */
    @Override
    public int compareTo(PayChannelInfoBean other) {
        if (isUsable == other.isUsable) {
            return 0;
        }
        return isUsable ? -1 : 1;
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
        dest.writeString(name);
        dest.writeString(payTypeCode);
        dest.writeString(payChannelCode);
        dest.writeString(providerCode);
        dest.writeString(rcsCode);
        dest.writeString(payChannelIdx);
        dest.writeByte(isUsable ? (byte) 1 : (byte) 0);
        dest.writeByte(isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(tips);
        dest.writeString(highlightTips);
        dest.writeString(balance);
        dest.writeString(singleLimit);
        dest.writeString(dayLimit);
        dest.writeString(consumeAmount);
        dest.writeString(finalPayAmount);
        dest.writeString(installments);
        dest.writeString(installmentsName);
        dest.writeByte(canInstallment ? (byte) 1 : (byte) 0);
        dest.writeByte(supportInstallments ? (byte) 1 : (byte) 0);
        dest.writeByte(supportQuickPayInstallment ? (byte) 1 : (byte) 0);
        dest.writeString(rxfTag);
        dest.writeString(rxfPayMoney);
        dest.writeString(protocolUrl);
        dest.writeString(personalLoanProtocol);
        dest.writeByte(showFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(overSeaNeedRealAuth ? (byte) 1 : (byte) 0);
        dest.writeString(freePwdDoc);
        dest.writeString(ifNeedPayPwd);
        dest.writeString(payModeRedPointFlag);
        dest.writeString(bofNoUseReason);
        dest.writeString(bofNoUseButton);
        dest.writeString(bankNotice);
        dest.writeParcelable(alterPayModeInfo, flags);
        dest.writeParcelable(promotion, flags);
        dest.writeParcelable(rxfPromotion, flags);
        dest.writeParcelable(installmentInfo, flags);
        dest.writeParcelable(loanPayMentInfo, flags);
        dest.writeParcelable(protocolInfo, flags);
        dest.writeString(rate);
        dest.writeParcelable(qpayStamp, flags);
    }

    public static final Creator<PayChannelInfoBean> CREATOR = new Creator<PayChannelInfoBean>() {
        @Override
        public PayChannelInfoBean createFromParcel(Parcel in) {
            return new PayChannelInfoBean(in);
        }

        @Override
        public PayChannelInfoBean[] newArray(int size) {
            return new PayChannelInfoBean[size];
        }
    };
}
