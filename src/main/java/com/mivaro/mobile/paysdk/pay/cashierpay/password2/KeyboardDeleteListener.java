/*
 * Connects the safe keyboard's delete key to the owning PasswordPayFragment, so each press removes
 * the last digit from that fragment's password field.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.password2;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;

/**
 * 安全键盘上删除的点击回调
 */
class KeyboardDeleteListener implements PayNewSafeKeyboard.DeleteListener {

    final PasswordPayFragment owner;

    KeyboardDeleteListener(PasswordPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void OnDeleteClicked() {
        // 委托给特定对象的方法进行操作
        owner.passwordEdit.deleteLastDigit();
    }

}
