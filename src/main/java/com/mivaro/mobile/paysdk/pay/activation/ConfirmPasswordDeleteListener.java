package com.mivaro.mobile.paysdk.pay.activation;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;

/**
 * The delete key here edits the confirmation field pwdSetEditTwo, not the first entry.
 */
class ConfirmPasswordDeleteListener implements PayNewSafeKeyboard.DeleteListener {
    final ActivationPasswordFragment fragment;

    ConfirmPasswordDeleteListener(ActivationPasswordFragment activationPasswordFragment) {
        fragment = activationPasswordFragment;
    }

    @Override
    public void OnDeleteClicked() {
        fragment.pwdSetEditTwo.deleteLastDigit();
    }
}
