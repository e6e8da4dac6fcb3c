package com.mivaro.mobile.paysdk.pay.cashierpay.model.pay;

import android.os.Parcel;
import android.os.Parcelable;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.UnfreezeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;

/**
 * Reply of the cashier payment request (1001), filled from its JSON.
 */
public class PaymentResponse implements Parcelable {
    private String payOrderId;
    private String finalPayAmount;
    private String uuid;
    private boolean needSms;
    private String smsType;
    private PaymentSms smsInfo;
    private boolean bindSmsSwitch;
    private boolean needCvv2;
    private boolean needExpDate;
    private String checkCvv2OrExpDateTips;
    private boolean needCert;
    private String certInstallMsg;
    private String uuidStr;
    private String signature;
    private String signTime;
    private PayLeadInfo leadInfo;
    private SingleClickPayNewLeadInfo singleClickPayLeadInfo;
    private boolean leadFingerprint;
    private boolean leadJotPay;
    private String jotPayAgreement;
    private String jotPayTip;
    private String paySuccessUrl;
    private String payModeTips;
    private boolean switchPayModeNoPwd;
    private String switchPayModePrompt;
    private UnfreezeInfo unfreezeInfo;
    private ValidateFaceElement validateFaceElement;
    private OriginaPricePayElement originaPricePayElement;
    private String promotionFailTips;
    private String needPayAgain;
    private String needSecondSignPay;
    private String needSecondSignPayMsg;
    private boolean needCsiAntiFraud;
    private String csiAntiFraudMsg;
    private boolean payFailGoSms;
    private String payFailGoPayType;
    private String payFailGoPaySubType;
    private String payFailGoPayMsg;
    private String payFailGoPaySubtitle;
    private String payFailGoPayAmount;
    private String payFailGoPayButton;
    private String payFailGoPayOtherPay;

    public PaymentResponse() {
    }

    protected PaymentResponse(Parcel in) {
        payOrderId = in.readString();
        finalPayAmount = in.readString();
        uuid = in.readString();
        needSms = in.readByte() != 0;
        smsType = in.readString();
        smsInfo = in.readParcelable(PaymentSms.class.getClassLoader());
        bindSmsSwitch = in.readByte() != 0;
        needCvv2 = in.readByte() != 0;
        needExpDate = in.readByte() != 0;
        checkCvv2OrExpDateTips = in.readString();
        needCert = in.readByte() != 0;
        certInstallMsg = in.readString();
        uuidStr = in.readString();
        signature = in.readString();
        signTime = in.readString();
        leadInfo = in.readParcelable(PayLeadInfo.class.getClassLoader());
        singleClickPayLeadInfo = in.readParcelable(SingleClickPayNewLeadInfo.class.getClassLoader());
        leadFingerprint = in.readByte() != 0;
        leadJotPay = in.readByte() != 0;
        jotPayAgreement = in.readString();
        jotPayTip = in.readString();
        paySuccessUrl = in.readString();
        payModeTips = in.readString();
        switchPayModeNoPwd = in.readByte() != 0;
        switchPayModePrompt = in.readString();
        unfreezeInfo = in.readParcelable(UnfreezeInfo.class.getClassLoader());
        validateFaceElement = in.readParcelable(ValidateFaceElement.class.getClassLoader());
        originaPricePayElement = in.readParcelable(OriginaPricePayElement.class.getClassLoader());
        promotionFailTips = in.readString();
        needPayAgain = in.readString();
        needSecondSignPay = in.readString();
        needSecondSignPayMsg = in.readString();
        needCsiAntiFraud = in.readByte() != 0;
        csiAntiFraudMsg = in.readString();
        payFailGoSms = in.readByte() != 0;
        payFailGoPayType = in.readString();
        payFailGoPaySubType = in.readString();
        payFailGoPayMsg = in.readString();
        payFailGoPaySubtitle = in.readString();
        payFailGoPayAmount = in.readString();
        payFailGoPayButton = in.readString();
        payFailGoPayOtherPay = in.readString();
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isNeedSms() {
        return needSms;
    }

    public void setNeedSms(boolean needSms) {
        this.needSms = needSms;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public PaymentSms getSmsInfo() {
        return smsInfo;
    }

    public void setSmsInfo(PaymentSms smsInfo) {
        this.smsInfo = smsInfo;
    }

    public boolean isBindSmsSwitch() {
        return bindSmsSwitch;
    }

    public void setBindSmsSwitch(boolean bindSmsSwitch) {
        this.bindSmsSwitch = bindSmsSwitch;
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

    public String getCheckCvv2OrExpDateTips() {
        return checkCvv2OrExpDateTips;
    }

    public void setCheckCvv2OrExpDateTips(String checkCvv2OrExpDateTips) {
        this.checkCvv2OrExpDateTips = checkCvv2OrExpDateTips;
    }

    public boolean isNeedCert() {
        return needCert;
    }

    public void setNeedCert(boolean needCert) {
        this.needCert = needCert;
    }

    public String getCertInstallMsg() {
        return certInstallMsg;
    }

    public void setCertInstallMsg(String certInstallMsg) {
        this.certInstallMsg = certInstallMsg;
    }

    public String getUuidStr() {
        return uuidStr;
    }

    public void setUuidStr(String uuidStr) {
        this.uuidStr = uuidStr;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public PayLeadInfo getLeadInfo() {
        return leadInfo;
    }

    public void setLeadInfo(PayLeadInfo leadInfo) {
        this.leadInfo = leadInfo;
    }

    public SingleClickPayNewLeadInfo getSingleClickPayLeadInfo() {
        return singleClickPayLeadInfo;
    }

    public void setSingleClickPayLeadInfo(SingleClickPayNewLeadInfo singleClickPayLeadInfo) {
        this.singleClickPayLeadInfo = singleClickPayLeadInfo;
    }

    public boolean isLeadFingerprint() {
        return leadFingerprint;
    }

    public void setLeadFingerprint(boolean leadFingerprint) {
        this.leadFingerprint = leadFingerprint;
    }

    public boolean isLeadJotPay() {
        return leadJotPay;
    }

    public void setLeadJotPay(boolean leadJotPay) {
        this.leadJotPay = leadJotPay;
    }

    public String getJotPayAgreement() {
        return jotPayAgreement;
    }

    public void setJotPayAgreement(String jotPayAgreement) {
        this.jotPayAgreement = jotPayAgreement;
    }

    public String getJotPayTip() {
        return jotPayTip;
    }

    public void setJotPayTip(String jotPayTip) {
        this.jotPayTip = jotPayTip;
    }

    public String getPaySuccessUrl() {
        return paySuccessUrl;
    }

    public void setPaySuccessUrl(String paySuccessUrl) {
        this.paySuccessUrl = paySuccessUrl;
    }

    public String getPayModeTips() {
        return payModeTips;
    }

    public void setPayModeTips(String payModeTips) {
        this.payModeTips = payModeTips;
    }

    public boolean isSwitchPayModeNoPwd() {
        return switchPayModeNoPwd;
    }

    public void setSwitchPayModeNoPwd(boolean switchPayModeNoPwd) {
        this.switchPayModeNoPwd = switchPayModeNoPwd;
    }

    public String getSwitchPayModePrompt() {
        return switchPayModePrompt;
    }

    public void setSwitchPayModePrompt(String switchPayModePrompt) {
        this.switchPayModePrompt = switchPayModePrompt;
    }

    public UnfreezeInfo getUnfreezeInfo() {
        return unfreezeInfo;
    }

    public void setUnfreezeInfo(UnfreezeInfo unfreezeInfo) {
        this.unfreezeInfo = unfreezeInfo;
    }

    public ValidateFaceElement getValidateFaceElement() {
        return validateFaceElement;
    }

    public void setValidateFaceElement(ValidateFaceElement validateFaceElement) {
        this.validateFaceElement = validateFaceElement;
    }

    public OriginaPricePayElement getOriginaPricePayElement() {
        return originaPricePayElement;
    }

    public void setOriginaPricePayElement(OriginaPricePayElement originaPricePayElement) {
        this.originaPricePayElement = originaPricePayElement;
    }

    public String getPromotionFailTips() {
        return promotionFailTips;
    }

    public void setPromotionFailTips(String promotionFailTips) {
        this.promotionFailTips = promotionFailTips;
    }

    public String getNeedPayAgain() {
        return needPayAgain;
    }

    public void setNeedPayAgain(String needPayAgain) {
        this.needPayAgain = needPayAgain;
    }

    public String getNeedSecondSignPay() {
        return needSecondSignPay;
    }

    public void setNeedSecondSignPay(String needSecondSignPay) {
        this.needSecondSignPay = needSecondSignPay;
    }

    public String getNeedSecondSignPayMsg() {
        return needSecondSignPayMsg;
    }

    public void setNeedSecondSignPayMsg(String needSecondSignPayMsg) {
        this.needSecondSignPayMsg = needSecondSignPayMsg;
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

    public boolean isPayFailGoSms() {
        return payFailGoSms;
    }

    public void setPayFailGoSms(boolean payFailGoSms) {
        this.payFailGoSms = payFailGoSms;
    }

    public String getPayFailGoPayType() {
        return payFailGoPayType;
    }

    public void setPayFailGoPayType(String payFailGoPayType) {
        this.payFailGoPayType = payFailGoPayType;
    }

    public String getPayFailGoPaySubType() {
        return payFailGoPaySubType;
    }

    public void setPayFailGoPaySubType(String payFailGoPaySubType) {
        this.payFailGoPaySubType = payFailGoPaySubType;
    }

    public String getPayFailGoPayMsg() {
        return payFailGoPayMsg;
    }

    public void setPayFailGoPayMsg(String payFailGoPayMsg) {
        this.payFailGoPayMsg = payFailGoPayMsg;
    }

    public String getPayFailGoPaySubtitle() {
        return payFailGoPaySubtitle;
    }

    public void setPayFailGoPaySubtitle(String payFailGoPaySubtitle) {
        this.payFailGoPaySubtitle = payFailGoPaySubtitle;
    }

    public String getPayFailGoPayAmount() {
        return payFailGoPayAmount;
    }

    public void setPayFailGoPayAmount(String payFailGoPayAmount) {
        this.payFailGoPayAmount = payFailGoPayAmount;
    }

    public String getPayFailGoPayButton() {
        return payFailGoPayButton;
    }

    public void setPayFailGoPayButton(String payFailGoPayButton) {
        this.payFailGoPayButton = payFailGoPayButton;
    }

    public String getPayFailGoPayOtherPay() {
        return payFailGoPayOtherPay;
    }

    public void setPayFailGoPayOtherPay(String payFailGoPayOtherPay) {
        this.payFailGoPayOtherPay = payFailGoPayOtherPay;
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
        dest.writeString(payOrderId);
        dest.writeString(finalPayAmount);
        dest.writeString(uuid);
        dest.writeByte((byte) (needSms ? 1 : 0));
        dest.writeString(smsType);
        dest.writeParcelable(smsInfo, flags);
        dest.writeByte((byte) (bindSmsSwitch ? 1 : 0));
        dest.writeByte((byte) (needCvv2 ? 1 : 0));
        dest.writeByte((byte) (needExpDate ? 1 : 0));
        dest.writeString(checkCvv2OrExpDateTips);
        dest.writeByte((byte) (needCert ? 1 : 0));
        dest.writeString(certInstallMsg);
        dest.writeString(uuidStr);
        dest.writeString(signature);
        dest.writeString(signTime);
        dest.writeParcelable(leadInfo, flags);
        dest.writeParcelable(singleClickPayLeadInfo, flags);
        dest.writeByte((byte) (leadFingerprint ? 1 : 0));
        dest.writeByte((byte) (leadJotPay ? 1 : 0));
        dest.writeString(jotPayAgreement);
        dest.writeString(jotPayTip);
        dest.writeString(paySuccessUrl);
        dest.writeString(payModeTips);
        dest.writeByte((byte) (switchPayModeNoPwd ? 1 : 0));
        dest.writeString(switchPayModePrompt);
        dest.writeParcelable(unfreezeInfo, flags);
        dest.writeParcelable(validateFaceElement, flags);
        dest.writeParcelable(originaPricePayElement, flags);
        dest.writeString(promotionFailTips);
        dest.writeString(needPayAgain);
        dest.writeString(needSecondSignPay);
        dest.writeString(needSecondSignPayMsg);
        dest.writeByte((byte) (needCsiAntiFraud ? 1 : 0));
        dest.writeString(csiAntiFraudMsg);
        dest.writeByte((byte) (payFailGoSms ? 1 : 0));
        dest.writeString(payFailGoPayType);
        dest.writeString(payFailGoPaySubType);
        dest.writeString(payFailGoPayMsg);
        dest.writeString(payFailGoPaySubtitle);
        dest.writeString(payFailGoPayAmount);
        dest.writeString(payFailGoPayButton);
        dest.writeString(payFailGoPayOtherPay);
    }

    public static final Creator<PaymentResponse> CREATOR = new Creator<PaymentResponse>() {
        @Override
        public PaymentResponse createFromParcel(Parcel in) {
            return new PaymentResponse(in);
        }

        @Override
        public PaymentResponse[] newArray(int size) {
            return new PaymentResponse[size];
        }
    };
}
