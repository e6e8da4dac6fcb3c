package com.mivaro.mobile.paysdk.pay.cashierpay.model;

/**
 * Reply of the no-card bank request (1046): where the bank's own page continues, filled from its JSON.
 */
public class NoCardBankSuccessBean {
    private String redirectUrl;
    private String redirectSDKUrl;
    private String secFieldName;
    private String secFieldValue;
    private String delayQueryTime;

    public NoCardBankSuccessBean() {
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRedirectSDKUrl() {
        return redirectSDKUrl;
    }

    public void setRedirectSDKUrl(String redirectSDKUrl) {
        this.redirectSDKUrl = redirectSDKUrl;
    }

    public String getSecFieldName() {
        return secFieldName;
    }

    public void setSecFieldName(String secFieldName) {
        this.secFieldName = secFieldName;
    }

    public String getSecFieldValue() {
        return secFieldValue;
    }

    public void setSecFieldValue(String secFieldValue) {
        this.secFieldValue = secFieldValue;
    }

    public String getDelayQueryTime() {
        return delayQueryTime;
    }

    public void setDelayQueryTime(String delayQueryTime) {
        this.delayQueryTime = delayQueryTime;
    }
}
