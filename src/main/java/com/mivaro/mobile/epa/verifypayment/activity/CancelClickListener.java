package com.mivaro.mobile.epa.verifypayment.activity;

import android.view.View;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.verifypayment.PaymentVerifyListener;
import com.mivaro.mobile.epa.verifypayment.VerifyResult;

/**
 * Same as the activity's cancel listener: it reports CANCEL with empty ids if a listener is set,
 * then closes the activity.
 */
class CancelClickListener implements View.OnClickListener {
  final VerifyPaymentPwdActivity activity;

  CancelClickListener(VerifyPaymentPwdActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    PaymentVerifyListener listener = CommonUtils2.paymentVerifyListener;
    if (listener!=null) {
        listener.onResult(VerifyResult.CANCEL, "", "", "");
    }
    this.activity.finish();
  }
}
