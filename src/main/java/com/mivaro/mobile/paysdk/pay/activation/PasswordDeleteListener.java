package com.mivaro.mobile.paysdk.pay.activation;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;

/**
 * Routes the keyboard's delete key to the first password field, removing its last digit.
 */
class PasswordDeleteListener implements PayNewSafeKeyboard.DeleteListener {
    final ActivationPasswordFragment fragment;

    PasswordDeleteListener(ActivationPasswordFragment activationPasswordFragment) {
        fragment = activationPasswordFragment;
    }

    @Override
    public void OnDeleteClicked() {
        fragment.pwdSetEdit.deleteLastDigit();
    }
}
