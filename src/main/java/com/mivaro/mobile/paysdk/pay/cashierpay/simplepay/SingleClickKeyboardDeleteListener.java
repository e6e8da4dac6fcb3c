/*
 * Forwards each delete press on the safe keyboard to SheetPaySimpleFragment's password field,
 * which removes one digit per press.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.simplepay;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;

class SingleClickKeyboardDeleteListener implements PayNewSafeKeyboard.DeleteListener {
    final SheetPaySimpleFragment fragment;

    SingleClickKeyboardDeleteListener(SheetPaySimpleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnDeleteClicked() {
        fragment.passwordEditText.deleteLastDigit();
    }
}
