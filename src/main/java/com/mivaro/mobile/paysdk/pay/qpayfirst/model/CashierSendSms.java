package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.PromotionTips;

/**
 * 发送短信验证码 获取session_id
 *
 *
 */
public class CashierSendSms implements Parcelable {
    /**
     * 订单号
     */
    private String payOrderId;
    /**
     * 短信类型-用于定位哪次短信记录
     */
    private String smsType;
    /**
     * 签约编号
     */
    private String quickAuthId;
    /**
     * 快捷支付场景标识
     */
    private String quickPayScene;
    /**
     * 短信对象
     */
    private SmsInfo smsInfo;
    private String finalPayAmount;
    private String msgCount;
    private String quickAuthType;
    private PromotionTips promotionTips;

    public CashierSendSms() {

    }

    public CashierSendSms(Parcel source) {
        readFromParcel(source);
    }

    /**
     * Reads in the order writeToParcel writes; the nested SmsInfo comes last on both sides.
     */
    private void readFromParcel(Parcel source) {
        payOrderId = source.readString();
        smsType = source.readString();
        quickAuthId = source.readString();
        quickPayScene = source.readString();
        // Passing the SmsInfo class loader lets the nested object be rebuilt through
        // SmsInfo.CREATOR. A null written by writeParcelable reads back as null.
        smsInfo = source.readParcelable(SmsInfo.class.getClassLoader());
        finalPayAmount = source.readString();
        msgCount = source.readString();
        quickAuthType = source.readString();
        promotionTips = source.readParcelable(PromotionTips.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payOrderId);
        dest.writeString(smsType);
        dest.writeString(quickAuthId);
        dest.writeString(quickPayScene);
        // Writes the class name followed by SmsInfo's own fields, so SmsInfo's layout becomes part
        // of this object's Parcel layout.
        dest.writeParcelable(smsInfo, flags);
        dest.writeString(finalPayAmount);
        dest.writeString(msgCount);
        dest.writeString(quickAuthType);
        dest.writeParcelable(promotionTips, flags);
    }

    /**
     * Android looks up this static field by name to rebuild CashierSendSms; it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<CashierSendSms> CREATOR = new Creator<CashierSendSms>() {

        public CashierSendSms createFromParcel(Parcel source) {
            return new CashierSendSms(source);
        }

        public CashierSendSms[] newArray(int size) {
            return new CashierSendSms[size];
        }
    };

    public String getPayOrderId() {
        return payOrderId;
    }

    public String getQuickAuthId() {
        return quickAuthId;
    }

    public String getQuickPayScene() {
        return quickPayScene;
    }

    public SmsInfo getSmsInfo() {
        return smsInfo;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setQuickAuthId(String quickAuthId) {
        this.quickAuthId = quickAuthId;
    }

    public void setQuickPayScene(String quickPayScene) {
        this.quickPayScene = quickPayScene;
    }

    public void setSmsInfo(SmsInfo smsInfo) {
        this.smsInfo = smsInfo;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }

    public String getQuickAuthType() {
        return quickAuthType;
    }

    public void setQuickAuthType(String quickAuthType) {
        this.quickAuthType = quickAuthType;
    }

    public PromotionTips getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(PromotionTips promotionTips) {
        this.promotionTips = promotionTips;
    }
}
