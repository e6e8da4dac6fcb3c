package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;

/**
 * Delete key on the safe keyboard; removes the last digit from the owner's password field.
 */
class DeleteKeyListener implements PayNewSafeKeyboard.DeleteListener {

    final SimplePayFragment owner;

    DeleteKeyListener(SimplePayFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void OnDeleteClicked() {
        this.owner.passwordEdit.deleteLastDigit();
    }
}
