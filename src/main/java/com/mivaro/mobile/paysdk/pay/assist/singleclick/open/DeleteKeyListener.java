package com.mivaro.mobile.paysdk.pay.assist.singleclick.open;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;

/**
 * The safe keyboard's delete key on the open-one-click-pay password page takes back one digit.
 */
class DeleteKeyListener implements PayNewSafeKeyboard.DeleteListener {
    final PinFragment fragment;

    DeleteKeyListener(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnDeleteClicked() {
        fragment.passwordEdit.deleteLastDigit();
    }
}
