package com.mivaro.mobile.epa.verifypayment.activity;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;

/**
 * The keyboard's delete key removes the last digit from the activity's password field.
 */
class DeleteKeyListener implements NewSafeKeyboard.DeleteListener {
  final VerifyPaymentPwdActivity activity;

  DeleteKeyListener(VerifyPaymentPwdActivity activity) {
    this.activity = activity;
  }

  public void OnDeleteClicked() {
    this.activity.passwordInput.deleteLast();
  }
}
