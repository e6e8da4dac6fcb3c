/*
 * Forwards the confirm-step keyboard's delete key to the owner's confirmPwdEdit, which removes its
 * last digit.
 */
package com.mivaro.mobile.paysdk.pay.password;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;

/**
 * Description 第二次删除监听
 *
 */

class ConfirmKeyboardDeleteListener implements PayNewSafeKeyboard.DeleteListener {
    final SetPayPwdFragment owner;

    ConfirmKeyboardDeleteListener(SetPayPwdFragment fragment) {
        owner = fragment;
    }

    @Override
    public void OnDeleteClicked() {
        owner.confirmPwdEdit.deleteLastDigit();
    }

}
