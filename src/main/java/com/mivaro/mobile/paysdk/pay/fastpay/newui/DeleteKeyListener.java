/*
 * Handles the secure keyboard's delete key by removing the last digit from the owning
 * FastPaySimpleFragment's password field.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;

class DeleteKeyListener implements PayNewSafeKeyboard.DeleteListener {
    final FastPaySimpleFragment fragment;
    DeleteKeyListener(FastPaySimpleFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void OnDeleteClicked() {
        // passwordEdit is read at click time, so it has to be assigned in onCreateView before the
        // keyboard can fire.
        fragment.passwordEdit.deleteLastDigit();
    }
}
