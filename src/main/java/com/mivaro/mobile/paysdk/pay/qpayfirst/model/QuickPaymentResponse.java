package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.UnfreezeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.OriginaPricePayElement;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PayLeadInfo;

/**
 * Class desc：快速支付接口
 */
public class QuickPaymentResponse {
    /* 付款金额 */
    private String finalPayAmount;
    /**
     * Plain data holder with no logic. Until its setter runs, each String or object field reads
     * null and each boolean reads false.
     */
    private String salesDesc;
    /* 支付成功页URL */
    private String paySuccessUrl;
    /* 支付订单号 */
    private String payOrderId;
    /* 牵引信息对象*/
    private PayLeadInfo leadInfo;
    /* 解冻信息 */
    private UnfreezeInfo unfreezeInfo;
    /* 活动标识 */
    private String activityIdentify;
    /**
     * Free text that may be null. Nothing here ties it to leadJotPay.
     */
    private String jotPayTip;
    private String jotPayAgreement;
    /* 牵引指纹*/
    private boolean leadFingerprint;
    /**
     * Defaults to false, so a flag that is never set reads as off.
     */
    private boolean leadJotPay;
    private String promotionFailTips;
    /* 验证CVV2、有效期提示*/
    private String checkCvv2OrExpDateTips;
    /*单击支付牵引信息*/
    private SingleClickPayNewLeadInfo singleClickPayLeadInfo;
    /*完善用户信息开关*/
    private String completeUserInfoSwitch;
    /**
     * This is a String rather than a boolean, so callers must compare its text and allow for null.
     */
    private String needPayAgain;
    /**
     * 反欺诈开关
     */
    private boolean needCsiAntiFraud;
    /**
     * 反欺诈提示文案
     */
    private String csiAntiFraudMsg;
    /**
     * needCvv2 and needExpDate are independent of each other and of checkCvv2OrExpDateTips. Either
     * flag may be true while the tip text is null.
     */
    private boolean needCvv2;
    private boolean needExpDate;
    /**
     * 绑卡短信开关
     */
    private boolean bindSmsSwitch;
    /**
     * Like the other flags, this reads false unless it is set explicitly.
     */
    private boolean canBindEppUser;

    /**
     * This object may be null, so check it before reading any of its members.
     */
    private OriginaPricePayElement originaPricePayElement;

    /**
     * The amount is kept as text, so no rounding happens here; parse it before doing arithmetic.
     */
    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public String getPaySuccessUrl() {
        return paySuccessUrl;
    }

    public void setPaySuccessUrl(String paySuccessUrl) {
        this.paySuccessUrl = paySuccessUrl;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public PayLeadInfo getLeadInfo() {
        return leadInfo;
    }

    public void setLeadInfo(PayLeadInfo leadInfo) {
        this.leadInfo = leadInfo;
    }

    public UnfreezeInfo getUnfreezeInfo() {
        return unfreezeInfo;
    }

    public void setUnfreezeInfo(UnfreezeInfo unfreezeInfo) {
        this.unfreezeInfo = unfreezeInfo;
    }

    public String getActivityIdentify() {
        return activityIdentify;
    }

    public void setActivityIdentify(String activityIdentify) {
        this.activityIdentify = activityIdentify;
    }

    public boolean isLeadFingerprint() {
        return leadFingerprint;
    }

    public void setLeadFingerprint(boolean leadFingerprint) {
        this.leadFingerprint = leadFingerprint;
    }

    public String getJotPayTip() {
        return jotPayTip;
    }

    public void setJotPayTip(String jotPayTip) {
        this.jotPayTip = jotPayTip;
    }

    public boolean isLeadJotPay() {
        return leadJotPay;
    }

    public void setLeadJotPay(boolean leadJotPay) {
        this.leadJotPay = leadJotPay;
    }

    public String getSalesDesc() {
        return salesDesc;
    }

    public void setSalesDesc(String salesDesc) {
        this.salesDesc = salesDesc;
    }

    public String getPromotionFailTips() {
        return promotionFailTips;
    }

    public void setPromotionFailTips(String promotionFailTips) {
        this.promotionFailTips = promotionFailTips;
    }

    public String getCheckCvv2OrExpDateTips() {
        return checkCvv2OrExpDateTips;
    }

    public void setCheckCvv2OrExpDateTips(String checkCvv2OrExpDateTips) {
        this.checkCvv2OrExpDateTips = checkCvv2OrExpDateTips;
    }


    public String getJotPayAgreement() {
        return jotPayAgreement;
    }

    public void setJotPayAgreement(String jotPayAgreement) {
        this.jotPayAgreement = jotPayAgreement;
    }

    public SingleClickPayNewLeadInfo getSingleClickPayLeadInfo() {
        return singleClickPayLeadInfo;
    }

    public void setSingleClickPayLeadInfo(SingleClickPayNewLeadInfo singleClickPayLeadInfo) {
        this.singleClickPayLeadInfo = singleClickPayLeadInfo;
    }

    /**
     * Stored as text, not as a boolean, so "on" and "off" are whatever strings the sender used.
     */
    public String getCompleteUserInfoSwitch() {
        return completeUserInfoSwitch;
    }

    public void setCompleteUserInfoSwitch(String completeUserInfoSwitch) {
        this.completeUserInfoSwitch = completeUserInfoSwitch;
    }

    public String getNeedPayAgain() {
        return needPayAgain;
    }

    public void setNeedPayAgain(String needPayAgain) {
        this.needPayAgain = needPayAgain;
    }

    public boolean isNeedCsiAntiFraud() {
        return needCsiAntiFraud;
    }

    public void setNeedCsiAntiFraud(boolean needCsiAntiFraud) {
        this.needCsiAntiFraud = needCsiAntiFraud;
    }

    public String getCsiAntiFraudMsg() {
        return csiAntiFraudMsg;
    }

    public void setCsiAntiFraudMsg(String csiAntiFraudMsg) {
        this.csiAntiFraudMsg = csiAntiFraudMsg;
    }

    public boolean isNeedCvv2() {
        return needCvv2;
    }

    public void setNeedCvv2(boolean needCvv2) {
        this.needCvv2 = needCvv2;
    }

    public boolean isNeedExpDate() {
        return needExpDate;
    }

    public void setNeedExpDate(boolean needExpDate) {
        this.needExpDate = needExpDate;
    }

    public boolean isBindSmsSwitch() {
        return bindSmsSwitch;
    }

    public void setBindSmsSwitch(boolean bindSmsSwitch) {
        this.bindSmsSwitch = bindSmsSwitch;
    }

    public boolean isCanBindEppUser() {
        return canBindEppUser;
    }

    public void setCanBindEppUser(boolean canBindEppUser) {
        this.canBindEppUser = canBindEppUser;
    }

    public OriginaPricePayElement getOriginaPricePayElement() {
        return originaPricePayElement;
    }

    public void setOriginaPricePayElement(OriginaPricePayElement originaPricePayElement) {
        this.originaPricePayElement = originaPricePayElement;
    }
}
