/*
 * Forwards the safe keyboard's confirm key to SetPayPwdFragment, which hides the keyboard only if
 * it is currently visible; no password is submitted here.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;

/**
 * 功能：确定按钮的点击监听
 */

class ConfirmKeyClickListener implements PayNewSafeKeyboard.ConfirmListener {
    final SetPayPwdFragment fragment;

    ConfirmKeyClickListener(SetPayPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnConfirmClicked() {
        fragment.hideSafeKeyboard();
    }
}
