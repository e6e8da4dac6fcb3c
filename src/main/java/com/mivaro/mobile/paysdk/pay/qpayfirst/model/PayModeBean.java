package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 快捷充值请求实体类
 *
 */
public class PayModeBean implements Parcelable {
    /**
     * 支付金额
     */
    private String payMoney;
    /**
     * 活动名称
     */
    private String activityName;
    /**
     * 支付渠道
     */
    private String payChannelCode;
    /**
     * 支付类型编码(商家返回)
     */
    private String payTypeCode;
    /**
     * 支付提供商
     */
    private String providerCode;
    /**
     * 支付银行code
     */
    private String rcsCode;
    /**
     * 签约编号
     */
    private String quickAuthId;
    /**
     * 快捷支付场景标识
     */
    private String quickPayScene;
    /**
     * 活动编码
     */
    private String activityCode;
    private String bankName;
    private String quickAuthType;



    public PayModeBean() {

    }

    /**
     * Delegates to readFromParcel so reading mirrors writeToParcel in one place.
     */
    public PayModeBean(Parcel source) {
        readFromParcel(source);
    }

    /**
     * Reads eleven strings in the same order writeToParcel writes them. All fields are strings, so a
     * swapped pair raises no error and only corrupts values, for example payMoney and activityName
     * trading places.
     */
    private void readFromParcel(Parcel source) {
        payMoney = source.readString();
        activityName = source.readString();
        payChannelCode = source.readString();
        payTypeCode = source.readString();
        providerCode = source.readString();
        rcsCode = source.readString();
        quickAuthId = source.readString();
        quickPayScene = source.readString();
        activityCode = source.readString();
        bankName = source.readString();
        quickAuthType = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the Parcel layout read back by readFromParcel; append new fields at
        // the end of both methods.
        dest.writeString(payMoney);
        dest.writeString(activityName);
        dest.writeString(payChannelCode);
        dest.writeString(payTypeCode);
        dest.writeString(providerCode);
        dest.writeString(rcsCode);
        dest.writeString(quickAuthId);
        dest.writeString(quickPayScene);
        dest.writeString(activityCode);
        dest.writeString(bankName);
        dest.writeString(quickAuthType);
    }

    /**
     * Android looks up this static field by name to unparcel PayModeBean; keep it public, static
     * and named CREATOR.
     */
    public static final Creator<PayModeBean> CREATOR = new Creator<PayModeBean>() {

        public PayModeBean createFromParcel(Parcel source) {
            return new PayModeBean(source);
        }

        public PayModeBean[] newArray(int size) {
            return new PayModeBean[size];
        }
    };

    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public String getQuickAuthId() {
        return quickAuthId;
    }

    public String getQuickPayScene() {
        return quickPayScene;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public void setQuickAuthId(String quickAuthId) {
        this.quickAuthId = quickAuthId;
    }

    public void setQuickPayScene(String quickPayScene) {
        this.quickPayScene = quickPayScene;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getQuickAuthType() {
        return quickAuthType;
    }

    public void setQuickAuthType(String quickAuthType) {
        this.quickAuthType = quickAuthType;
    }
}
