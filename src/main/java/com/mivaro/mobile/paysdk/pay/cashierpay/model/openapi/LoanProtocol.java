package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

/**
 * A loan protocol page, filled from the protocol request's JSON.
 */
public class LoanProtocol {
    private String url;

    public LoanProtocol() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
