package com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay;

/**
 * Reply of the loan SMS-and-pay request (1024); its screen reads only the response code and message.
 */
public class LoanSmsAndPayResponse {
    public LoanSmsAndPayResponse() {
    }
}
