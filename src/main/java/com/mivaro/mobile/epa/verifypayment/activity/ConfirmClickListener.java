package com.mivaro.mobile.epa.verifypayment.activity;

import android.view.View;

/**
 * Confirm starts verifyPayment, just like the activity's own confirmListener.
 */
class ConfirmClickListener implements View.OnClickListener {
  final VerifyPaymentPwdActivity activity;

  ConfirmClickListener(VerifyPaymentPwdActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    this.activity.verifyPayment();
  }
}
