/*
 * Forwards the first-step keyboard's delete key to the owner's firstPwdEdit, which removes its
 * last digit.
 */
package com.mivaro.mobile.paysdk.pay.password;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;

/**
 * Description 首次输入密码删除监听
 *
 */

class KeyboardDeleteListener implements PayNewSafeKeyboard.DeleteListener {

    final SetPayPwdFragment owner;

    KeyboardDeleteListener(SetPayPwdFragment fragment) {
        owner = fragment;
    }

    @Override
    public void OnDeleteClicked() {
        owner.firstPwdEdit.deleteLastDigit();
    }

}
