package com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay;

import android.os.Parcel;
import android.os.Parcelable;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeJointProtocalInfo;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BankSignInfo;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.DealInfo;
import java.util.ArrayList;

/**
 * One installment plan of a credit channel, filled from the installment request's JSON.
 */
public class InstallmentItem implements Parcelable {
    private String instalments;
    private String installmentName;
    private String payTypeCode;
    private String providerCode;
    private String rcsCode;
    private String signTypeFlag;
    private String rate;
    private String eachWareAmount;
    private String eachWareFee;
    private String finalEachWareFee;
    private String finalAmount;
    private String finalPayAmount;
    private String feeTips;
    private String annualizedRateTips;
    private boolean serviceChargeTypeFalg;
    private Promotion promotion;
    private PayModeJointProtocalInfo protocolInfo;
    private boolean defaultSelect;
    private boolean hasPromotion;
    private DealInfo dealInfo;
    private DealInfo entrustProtocolInfo;
    private ArrayList<BankSignInfo> bankPropertyInfoList;

    public InstallmentItem() {
    }

    protected InstallmentItem(Parcel in) {
        instalments = in.readString();
        installmentName = in.readString();
        payTypeCode = in.readString();
        providerCode = in.readString();
        rcsCode = in.readString();
        signTypeFlag = in.readString();
        rate = in.readString();
        eachWareAmount = in.readString();
        eachWareFee = in.readString();
        finalEachWareFee = in.readString();
        finalAmount = in.readString();
        finalPayAmount = in.readString();
        feeTips = in.readString();
        annualizedRateTips = in.readString();
        serviceChargeTypeFalg = in.readByte() != 0;
        promotion = in.readParcelable(Promotion.class.getClassLoader());
        protocolInfo = in.readParcelable(PayModeJointProtocalInfo.class.getClassLoader());
        defaultSelect = in.readByte() != 0;
        hasPromotion = in.readByte() != 0;
        dealInfo = in.readParcelable(DealInfo.class.getClassLoader());
        entrustProtocolInfo = in.readParcelable(DealInfo.class.getClassLoader());
        bankPropertyInfoList = in.createTypedArrayList(BankSignInfo.CREATOR);
    }

    public String getInstalments() {
        return instalments;
    }

    public void setInstalments(String instalments) {
        this.instalments = instalments;
    }

    public String getInstallmentName() {
        return installmentName;
    }

    public void setInstallmentName(String installmentName) {
        this.installmentName = installmentName;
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

    public String getSignTypeFlag() {
        return signTypeFlag;
    }

    public void setSignTypeFlag(String signTypeFlag) {
        this.signTypeFlag = signTypeFlag;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getEachWareAmount() {
        return eachWareAmount;
    }

    public void setEachWareAmount(String eachWareAmount) {
        this.eachWareAmount = eachWareAmount;
    }

    public String getEachWareFee() {
        return eachWareFee;
    }

    public void setEachWareFee(String eachWareFee) {
        this.eachWareFee = eachWareFee;
    }

    public String getFinalEachWareFee() {
        return finalEachWareFee;
    }

    public void setFinalEachWareFee(String finalEachWareFee) {
        this.finalEachWareFee = finalEachWareFee;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public String getFeeTips() {
        return feeTips;
    }

    public void setFeeTips(String feeTips) {
        this.feeTips = feeTips;
    }

    public String getAnnualizedRateTips() {
        return annualizedRateTips;
    }

    public void setAnnualizedRateTips(String annualizedRateTips) {
        this.annualizedRateTips = annualizedRateTips;
    }

    public boolean isServiceChargeTypeFalg() {
        return serviceChargeTypeFalg;
    }

    public void setServiceChargeTypeFalg(boolean serviceChargeTypeFalg) {
        this.serviceChargeTypeFalg = serviceChargeTypeFalg;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public PayModeJointProtocalInfo getProtocolInfo() {
        return protocolInfo;
    }

    public void setProtocolInfo(PayModeJointProtocalInfo protocolInfo) {
        this.protocolInfo = protocolInfo;
    }

    public boolean isDefaultSelect() {
        return defaultSelect;
    }

    public void setDefaultSelect(boolean defaultSelect) {
        this.defaultSelect = defaultSelect;
    }

    public boolean isHasPromotion() {
        return hasPromotion;
    }

    public void setHasPromotion(boolean hasPromotion) {
        this.hasPromotion = hasPromotion;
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

    public ArrayList<BankSignInfo> getBankPropertyInfoList() {
        return bankPropertyInfoList;
    }

    public void setBankPropertyInfoList(ArrayList<BankSignInfo> bankPropertyInfoList) {
        this.bankPropertyInfoList = bankPropertyInfoList;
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
        dest.writeString(instalments);
        dest.writeString(installmentName);
        dest.writeString(payTypeCode);
        dest.writeString(providerCode);
        dest.writeString(rcsCode);
        dest.writeString(signTypeFlag);
        dest.writeString(rate);
        dest.writeString(eachWareAmount);
        dest.writeString(eachWareFee);
        dest.writeString(finalEachWareFee);
        dest.writeString(finalAmount);
        dest.writeString(finalPayAmount);
        dest.writeString(feeTips);
        dest.writeString(annualizedRateTips);
        dest.writeByte((byte) (serviceChargeTypeFalg ? 1 : 0));
        dest.writeParcelable(promotion, flags);
        dest.writeParcelable(protocolInfo, flags);
        dest.writeByte((byte) (defaultSelect ? 1 : 0));
        dest.writeByte((byte) (hasPromotion ? 1 : 0));
        dest.writeParcelable(dealInfo, flags);
        dest.writeParcelable(entrustProtocolInfo, flags);
        dest.writeTypedList(bankPropertyInfoList);
    }

    public static final Creator<InstallmentItem> CREATOR = new Creator<InstallmentItem>() {
        @Override
        public InstallmentItem createFromParcel(Parcel in) {
            return new InstallmentItem(in);
        }

        @Override
        public InstallmentItem[] newArray(int size) {
            return new InstallmentItem[size];
        }
    };
}
