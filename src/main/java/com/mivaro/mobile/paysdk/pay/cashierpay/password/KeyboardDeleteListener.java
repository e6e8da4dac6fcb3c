/*
 * Connects the safe keyboard's delete key to the host's password field, removing its last digit on
 * each press.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.password;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;

class KeyboardDeleteListener implements PayNewSafeKeyboard.DeleteListener {
    final SimplePayFragment host;

    KeyboardDeleteListener(SimplePayFragment host) {
        this.host = host;
    }

    @Override
    public void OnDeleteClicked() {
        this.host.passwordEdit.deleteLastDigit();
    }
}
