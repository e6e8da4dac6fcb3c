package com.mivaro.mobile.paysdk.pay.cashierpay.model.sms;

import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CashierSendSms;

/**
 * Plain holder, not Parcelable, unlike the other response classes here, so it cannot be passed in
 * an Intent or Bundle as a Parcelable. Every field stays null until its setter is called.
 */
public class SecSignSmsResponseInfo {

    /**
     * 银行卡号
     */
    private String bankCardNum;

    private String payOrderId;

    private String propCheckResult;

    /**
     * 消费快捷属性校验信息实体
     */
    private CardBinCheck signBankPropertyDto;

    private String signScene;

    /**
     * 消费快捷短信信息实体
     */
    private CashierSendSms signSmsResultDto;

    private String signTime;

    /**
     * 签名类型
     */
    private String signTypeFlag;

    /**
     * 签名数据
     */
    private String signature;

    private String uuidStr;

    public String getBankCardNum() {
        return bankCardNum;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public String getPropCheckResult() {
        return propCheckResult;
    }

    /**
     * Returns the stored object itself, not a copy, so changes made through the returned reference
     * show up in this holder too.
     */
    public CardBinCheck getSignBankPropertyDto() {
        return signBankPropertyDto;
    }

    public String getSignScene() {
        return signScene;
    }

    /**
     * Same as above: the caller shares the stored object with this holder.
     */
    public CashierSendSms getSignSmsResultDto() {
        return signSmsResultDto;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getSignTypeFlag() {
        return signTypeFlag;
    }

    public String getSignature() {
        return signature;
    }

    public String getUuidStr() {
        return uuidStr;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public void setPropCheckResult(String propCheckResult) {
        this.propCheckResult = propCheckResult;
    }

    public void setSignBankPropertyDto(CardBinCheck signBankPropertyDto) {
        this.signBankPropertyDto = signBankPropertyDto;
    }

    public void setSignScene(String signScene) {
        this.signScene = signScene;
    }

    public void setSignSmsResultDto(CashierSendSms signSmsResultDto) {
        this.signSmsResultDto = signSmsResultDto;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setSignTypeFlag(String signTypeFlag) {
        this.signTypeFlag = signTypeFlag;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUuidStr(String uuidStr) {
        this.uuidStr = uuidStr;
    }
}
