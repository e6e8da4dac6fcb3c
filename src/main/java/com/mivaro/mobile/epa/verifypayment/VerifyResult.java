package com.mivaro.mobile.epa.verifypayment;

/**
 * Outcome given to PaymentVerifyListener.onResult.
 */
public enum VerifyResult {SUCCESS, FAIL, CANCEL, NEED_LOGON}
