/*
 * Forwards the safe keyboard's delete key to SetPayPwdFragment by removing the last digit from its
 * password field, read at click time.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;

/**
 * 功能：删除按钮点击事件监听
 */

class DeleteKeyClickListener implements PayNewSafeKeyboard.DeleteListener {
    final SetPayPwdFragment fragment;

    DeleteKeyClickListener(SetPayPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnDeleteClicked() {
        fragment.pwdEditText.deleteLastDigit();
    }
}
