package com.mivaro.mobile.paysdk.pay.cashierpay.model.smspay;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.UnfreezeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.OriginaPricePayElement;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PayLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.ValidateFaceElement;

/**
 * Plain response bean with no Parcelable support, so it cannot go into an Intent or Bundle as is.
 * Fields left unset keep Java defaults: every boolean reads false and every String or object reads
 * null, so readers must handle null for any field.
 */
public class SmsAndPayResponse {

    /**
     * needCvv2 and needExpDate are independent flags, so both, one or neither may be true.
     * checkCvv2OrExpDateTips is stored separately, and nothing here checks that it is present when
     * either flag is set.
     */
    private boolean needCvv2;

    private boolean needExpDate;

    private OriginaPricePayElement originaPricePayElement;

    private PayLeadInfo leadInfo;

    private SingleClickPayNewLeadInfo singleClickPayLeadInfo;

    private String uuid;

    /**
     * Amounts are kept as text and never parsed here, so a malformed or empty value passes through
     * unchanged. Numeric parsing and its failure handling belong to the reader.
     */
    private String finalPayAmount;

    private String payModeTips;

    private boolean switchPayModeNoPwd;

    private boolean leadFingerprint;

    private String switchPayModePrompt;

    private String checkCvv2OrExpDateTips;

    private String paySuccessUrl;

    private UnfreezeInfo unfreezeInfo;

    private boolean canBindEppUser;

    private boolean bindSmsSwitch;

    private boolean leadJotPay;

    private String jotPayAgreement;

    private String jotPayTip;

    private String activityIdentify;

    private ValidateFaceElement validateFaceElement;

    private String promotionFailTips;

    /**
     * The seven payFailGoPay fields are set one by one. Nothing here keeps them consistent, so a
     * reader may find some filled and others null.
     */
    private String payFailGoPayAmount;

    private String payFailGoPayMsg;

    private String payFailGoPayButton;

    private String payFailGoPayOtherPay;

    private String payFailGoPayType;

    private String payFailGoPaySubType;

    private String payFailGoPaySubtitle;

    /**
     * needPayAgain is a String, not a boolean like the other flags. Callers compare its text and
     * must treat null as a separate case.
     */
    private String needPayAgain;

    private String payOrderId;

    public String getActivityIdentify() {
        return activityIdentify;
    }

    public String getCheckCvv2OrExpDateTips() {
        return checkCvv2OrExpDateTips;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public String getJotPayAgreement() {
        return jotPayAgreement;
    }

    public String getJotPayTip() {
        return jotPayTip;
    }

    /**
     * Getters hand back the held object itself, not a copy. Changing a returned PayLeadInfo or
     * other nested object changes this response too.
     */
    public PayLeadInfo getLeadInfo() {
        return leadInfo;
    }

    public String getNeedPayAgain() {
        return needPayAgain;
    }

    public OriginaPricePayElement getOriginaPricePayElement() {
        return originaPricePayElement;
    }

    public String getPayFailGoPayAmount() {
        return payFailGoPayAmount;
    }

    public String getPayFailGoPayButton() {
        return payFailGoPayButton;
    }

    public String getPayFailGoPayMsg() {
        return payFailGoPayMsg;
    }

    public String getPayFailGoPayOtherPay() {
        return payFailGoPayOtherPay;
    }

    public String getPayFailGoPaySubType() {
        return payFailGoPaySubType;
    }

    public String getPayFailGoPaySubtitle() {
        return payFailGoPaySubtitle;
    }

    public String getPayFailGoPayType() {
        return payFailGoPayType;
    }

    public String getPayModeTips() {
        return payModeTips;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public String getPaySuccessUrl() {
        return paySuccessUrl;
    }

    public String getPromotionFailTips() {
        return promotionFailTips;
    }

    public SingleClickPayNewLeadInfo getSingleClickPayLeadInfo() {
        return singleClickPayLeadInfo;
    }

    public String getSwitchPayModePrompt() {
        return switchPayModePrompt;
    }

    public UnfreezeInfo getUnfreezeInfo() {
        return unfreezeInfo;
    }

    public String getUuid() {
        return uuid;
    }

    public ValidateFaceElement getValidateFaceElement() {
        return validateFaceElement;
    }

    public boolean isBindSmsSwitch() {
        return bindSmsSwitch;
    }

    public boolean isCanBindEppUser() {
        return canBindEppUser;
    }

    public boolean isLeadFingerprint() {
        return leadFingerprint;
    }

    public boolean isLeadJotPay() {
        return leadJotPay;
    }

    public boolean isNeedCvv2() {
        return needCvv2;
    }

    public boolean isNeedExpDate() {
        return needExpDate;
    }

    public boolean isSwitchPayModeNoPwd() {
        return switchPayModeNoPwd;
    }

    /**
     * Setters store the argument as given, including null, with no validation.
     */
    public void setActivityIdentify(String activityIdentify) {
        this.activityIdentify = activityIdentify;
    }

    public void setBindSmsSwitch(boolean bindSmsSwitch) {
        this.bindSmsSwitch = bindSmsSwitch;
    }

    public void setCanBindEppUser(boolean canBindEppUser) {
        this.canBindEppUser = canBindEppUser;
    }

    public void setCheckCvv2OrExpDateTips(String checkCvv2OrExpDateTips) {
        this.checkCvv2OrExpDateTips = checkCvv2OrExpDateTips;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public void setJotPayAgreement(String jotPayAgreement) {
        this.jotPayAgreement = jotPayAgreement;
    }

    public void setJotPayTip(String jotPayTip) {
        this.jotPayTip = jotPayTip;
    }

    public void setLeadFingerprint(boolean leadFingerprint) {
        this.leadFingerprint = leadFingerprint;
    }

    public void setLeadInfo(PayLeadInfo leadInfo) {
        this.leadInfo = leadInfo;
    }

    public void setLeadJotPay(boolean leadJotPay) {
        this.leadJotPay = leadJotPay;
    }

    public void setNeedCvv2(boolean needCvv2) {
        this.needCvv2 = needCvv2;
    }

    public void setNeedExpDate(boolean needExpDate) {
        this.needExpDate = needExpDate;
    }

    public void setNeedPayAgain(String needPayAgain) {
        this.needPayAgain = needPayAgain;
    }

    public void setOriginaPricePayElement(OriginaPricePayElement originaPricePayElement) {
        this.originaPricePayElement = originaPricePayElement;
    }

    public void setPayFailGoPayAmount(String payFailGoPayAmount) {
        this.payFailGoPayAmount = payFailGoPayAmount;
    }

    public void setPayFailGoPayButton(String payFailGoPayButton) {
        this.payFailGoPayButton = payFailGoPayButton;
    }

    public void setPayFailGoPayMsg(String payFailGoPayMsg) {
        this.payFailGoPayMsg = payFailGoPayMsg;
    }

    public void setPayFailGoPayOtherPay(String payFailGoPayOtherPay) {
        this.payFailGoPayOtherPay = payFailGoPayOtherPay;
    }

    public void setPayFailGoPaySubType(String payFailGoPaySubType) {
        this.payFailGoPaySubType = payFailGoPaySubType;
    }

    public void setPayFailGoPaySubtitle(String payFailGoPaySubtitle) {
        this.payFailGoPaySubtitle = payFailGoPaySubtitle;
    }

    public void setPayFailGoPayType(String payFailGoPayType) {
        this.payFailGoPayType = payFailGoPayType;
    }

    public void setPayModeTips(String payModeTips) {
        this.payModeTips = payModeTips;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setPaySuccessUrl(String paySuccessUrl) {
        this.paySuccessUrl = paySuccessUrl;
    }

    public void setPromotionFailTips(String promotionFailTips) {
        this.promotionFailTips = promotionFailTips;
    }

    public void setSingleClickPayLeadInfo(SingleClickPayNewLeadInfo singleClickPayLeadInfo) {
        this.singleClickPayLeadInfo = singleClickPayLeadInfo;
    }

    public void setSwitchPayModeNoPwd(boolean switchPayModeNoPwd) {
        this.switchPayModeNoPwd = switchPayModeNoPwd;
    }

    public void setSwitchPayModePrompt(String switchPayModePrompt) {
        this.switchPayModePrompt = switchPayModePrompt;
    }

    public void setUnfreezeInfo(UnfreezeInfo unfreezeInfo) {
        this.unfreezeInfo = unfreezeInfo;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setValidateFaceElement(ValidateFaceElement validateFaceElement) {
        this.validateFaceElement = validateFaceElement;
    }


}
