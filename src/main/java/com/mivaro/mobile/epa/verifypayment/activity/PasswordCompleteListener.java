package com.mivaro.mobile.epa.verifypayment.activity;

import com.mivaro.mobile.epa.verifypayment.view.SecurityPasswordEditText;

class PasswordCompleteListener implements SecurityPasswordEditText.NumCompletedListener {
  final VerifyPaymentPwdActivity activity;

  PasswordCompleteListener(VerifyPaymentPwdActivity activity) {
    this.activity = activity;
  }

  /**
   * A full password does two things: it posts message 1 so ResultHandler re-runs verifyPayment,
   * and it verifies through the presenter. A failure to post is swallowed, so verification still
   * runs.
   */
  public void onNumCompleted(String password) {
      try {
          activity.new ResultHandler().sendEmptyMessage(1);
      } catch (Exception e) {
      }
    this.activity.presenter.verifyPayPwd(password, this.activity.sceneType, this.activity.requestId);
  }
}
