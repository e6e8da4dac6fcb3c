package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分期信息
 */
public class PayModeInstalmentInfo implements Parcelable {

    /**
     * Instalment details for one option. Amounts, fees and rates arrive as strings, amounts in
     * yuan, and are passed on as they are. Nothing here parses, rounds or checks them.
     */
    private boolean bestInstalment;//是否推荐分期方式
    /**
     * Stays 0 when no count is set, and no range is enforced.
     */
    private int instalments;//分期期数
    private String totalFee;//手续费总额（元）
    private String eachWareAmont;//单件商品金额（元）
    private String eachWareFee;//单件商品手续费（元）
    private String rate;//费率
    private String rateType;//费率类型
    private String finalPayAmount;//优惠后支付金额（元）
    private String totalAmount;//订单总金额（元）
    private String payTypeCode;//支付方式编码（平台）
    private String providerCode;//提供者CODE
    private String payChannelCode;//支付渠道码
    private String rcsCode;//联动商户RCS码
    private String repaymentType;//还款方式
    private String repaymentDay;//线上分期扣款日
    /**
     * 项目编号
     */
    private String projectCode;
    /**
     * 金额状态
     */
    private String quotaType;
    //--------分期金额解释tips信息------
    private String instalmentAmountTips;
    //--------手续费tips信息------
    private String feeTips;
    //--------分期活动tips信息------
    private String activityTips;

    private String totalAmountTips;//商品总金额
    private String totalFeeTips;//总手续费
    /**
     * Nested Parcelable that may be null. It and protocolInfo are parcelled in the middle of the
     * field list, between the tip strings and the rate strings.
     */
    private PayModeInstallmentPromotion cpayInstallmentPromotion;//分期优惠
    //分期附加协议
    private PayModeJointProtocalInfo protocolInfo;

    /**
     * 联动分期名义年化利率
     */
    private String rateShow;
    private String rateTypeShow;
    /**
     * 联动分期实际年化利率
     */
    private String actualRate;

    /**
     * 联动分期名义年化利率tips
     */
    private String annualizedRateTips;

    /**
     * Leaves all references null, bestInstalment false and instalments 0.
     */
    public PayModeInstalmentInfo() {
    }

    public String getActivityTips() {
        return activityTips;
    }

    public String getActualRate() {
        return actualRate;
    }

    public String getAnnualizedRateTips() {
        return annualizedRateTips;
    }

    public PayModeInstallmentPromotion getCpayInstallmentPromotion() {
        return cpayInstallmentPromotion;
    }

    public String getEachWareAmont() {
        return eachWareAmont;
    }

    public String getEachWareFee() {
        return eachWareFee;
    }

    public String getFeeTips() {
        return feeTips;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public String getInstalmentAmountTips() {
        return instalmentAmountTips;
    }

    public int getInstalments() {
        return instalments;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public PayModeJointProtocalInfo getProtocolInfo() {
        return protocolInfo;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public String getQuotaType() {
        return quotaType;
    }

    public String getRate() {
        return rate;
    }

    public String getRateShow() {
        return rateShow;
    }

    public String getRateType() {
        return rateType;
    }

    public String getRateTypeShow() {
        return rateTypeShow;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public String getRepaymentDay() {
        return repaymentDay;
    }

    public String getRepaymentType() {
        return repaymentType;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalAmountTips() {
        return totalAmountTips;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getTotalFeeTips() {
        return totalFeeTips;
    }

    public boolean isBestInstalment() {
        return bestInstalment;
    }

    public void setActivityTips(String activityTips) {
        this.activityTips = activityTips;
    }

    public void setActualRate(String actualRate) {
        this.actualRate = actualRate;
    }

    public void setAnnualizedRateTips(String annualizedRateTips) {
        this.annualizedRateTips = annualizedRateTips;
    }

    public void setBestInstalment(boolean bestInstalment) {
        this.bestInstalment = bestInstalment;
    }

    public void setCpayInstallmentPromotion(PayModeInstallmentPromotion cpayInstallmentPromotion) {
        this.cpayInstallmentPromotion = cpayInstallmentPromotion;
    }

    public void setEachWareAmont(String eachWareAmont) {
        this.eachWareAmont = eachWareAmont;
    }

    public void setEachWareFee(String eachWareFee) {
        this.eachWareFee = eachWareFee;
    }

    public void setFeeTips(String feeTips) {
        this.feeTips = feeTips;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public void setInstalmentAmountTips(String instalmentAmountTips) {
        this.instalmentAmountTips = instalmentAmountTips;
    }

    public void setInstalments(int instalments) {
        this.instalments = instalments;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setProtocolInfo(PayModeJointProtocalInfo protocolInfo) {
        this.protocolInfo = protocolInfo;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public void setQuotaType(String quotaType) {
        this.quotaType = quotaType;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRateShow(String rateShow) {
        this.rateShow = rateShow;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public void setRateTypeShow(String rateTypeShow) {
        this.rateTypeShow = rateTypeShow;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
    }

    public void setRepaymentDay(String repaymentDay) {
        this.repaymentDay = repaymentDay;
    }

    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalAmountTips(String totalAmountTips) {
        this.totalAmountTips = totalAmountTips;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setTotalFeeTips(String totalFeeTips) {
        this.totalFeeTips = totalFeeTips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as a full int here, unlike PayModeCouponInfos, which uses a byte,
        // so the reader must use readInt to match.
        dest.writeInt(this.bestInstalment ? 1 : 0);
        // The order below is the parcel layout and must match the Parcel constructor step for
        // step. Reading one field early or late shifts every later value, and reading a string
        // where a nested object was written fails or yields wrong data.
        dest.writeInt(this.instalments);
        dest.writeString(this.totalFee);
        dest.writeString(this.eachWareAmont);
        dest.writeString(this.eachWareFee);
        dest.writeString(this.rate);
        dest.writeString(this.rateType);
        dest.writeString(this.finalPayAmount);
        dest.writeString(this.totalAmount);
        dest.writeString(this.payTypeCode);
        dest.writeString(this.providerCode);
        dest.writeString(this.payChannelCode);
        dest.writeString(this.rcsCode);
        dest.writeString(this.repaymentType);
        dest.writeString(this.repaymentDay);
        dest.writeString(this.projectCode);
        dest.writeString(this.quotaType);
        dest.writeString(this.instalmentAmountTips);
        dest.writeString(this.feeTips);
        dest.writeString(this.activityTips);
        dest.writeString(this.totalAmountTips);
        dest.writeString(this.totalFeeTips);
        // writeParcelable records the class name before the object and writes a marker for null,
        // so either nested field may be absent.
        dest.writeParcelable(this.cpayInstallmentPromotion, flags);
        dest.writeParcelable(this.protocolInfo, flags);
        // These four rate fields come after the nested objects. New fields can be appended here,
        // as long as the reader appends them in the same place.
        dest.writeString(this.rateShow);
        dest.writeString(this.rateTypeShow);
        dest.writeString(this.actualRate);
        dest.writeString(this.annualizedRateTips);
    }

    protected PayModeInstalmentInfo(Parcel in) {
        // Any non-zero int reads as true.
        this.bestInstalment = in.readInt() != 0;
        this.instalments = in.readInt();
        this.totalFee = in.readString();
        this.eachWareAmont = in.readString();
        this.eachWareFee = in.readString();
        this.rate = in.readString();
        this.rateType = in.readString();
        this.finalPayAmount = in.readString();
        this.totalAmount = in.readString();
        this.payTypeCode = in.readString();
        this.providerCode = in.readString();
        this.payChannelCode = in.readString();
        this.rcsCode = in.readString();
        this.repaymentType = in.readString();
        this.repaymentDay = in.readString();
        this.projectCode = in.readString();
        this.quotaType = in.readString();
        this.instalmentAmountTips = in.readString();
        this.feeTips = in.readString();
        this.activityTips = in.readString();
        this.totalAmountTips = in.readString();
        this.totalFeeTips = in.readString();
        // Class loaders come from the nested types so their CREATOR fields can be found. The
        // promotion object in turn reads its own nested types the same way.
        this.cpayInstallmentPromotion = in.readParcelable(PayModeInstallmentPromotion.class.getClassLoader());
        this.protocolInfo = in.readParcelable(PayModeJointProtocalInfo.class.getClassLoader());
        this.rateShow = in.readString();
        this.rateTypeShow = in.readString();
        this.actualRate = in.readString();
        this.annualizedRateTips = in.readString();
    }

    /**
     * The framework finds this field by name, so keep it public static final and named CREATOR.
     */
    public static final Parcelable.Creator<PayModeInstalmentInfo> CREATOR = new Parcelable.Creator<PayModeInstalmentInfo>() {
        @Override
        public PayModeInstalmentInfo createFromParcel(Parcel source) {
            return new PayModeInstalmentInfo(source);
        }

        @Override
        public PayModeInstalmentInfo[] newArray(int size) {
            return new PayModeInstalmentInfo[size];
        }
    };
}
