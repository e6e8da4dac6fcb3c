package com.mivaro.mobile.epa.verifypayment.callback;

/**
 * Declares no methods, and VerifyPaymentCallback does not extend it.
 */
public interface VerifyBaseCallback {



}
