/*
 * Forwards each delete press on the safe keyboard to the loan fragment's password field, which
 * removes its last digit.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.loanpay;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;

class LoanKeyboardDeleteListener implements PayNewSafeKeyboard.DeleteListener {
    final LoanPayFragment fragment;

    LoanKeyboardDeleteListener(LoanPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnDeleteClicked() {
        fragment.passwordEdit.deleteLastDigit();
    }
}
