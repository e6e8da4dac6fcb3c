package com.mivaro.mobile.epa.verifypayment.callback;

import com.mivaro.mobile.epa.verifypayment.model.VpVerifyBean;

/**
 * Implemented by VerifyPaymentPwdActivity. Success forwards the validate id, scene and action to
 * the listener.
 */
public interface VerifyPaymentCallback {

  void onVerifySuccess(VpVerifyBean verifyBean);
  void onVerifyError(String errorCode, String errorMsg);
}
