/*
 * Forwards each delete-key press on the secure keyboard to the password view of the given
 * FastPaySimpleFragment, which removes the last entered digit.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;

class DeleteKeyListener implements PayNewSafeKeyboard.DeleteListener {
    final FastPaySimpleFragment fragment;

    DeleteKeyListener(FastPaySimpleFragment fastPaySimpleFragment) {
        fragment = fastPaySimpleFragment;
    }

    @Override
    public void OnDeleteClicked() {
        fragment.passwordEditText.deleteLastDigit();
    }
}
