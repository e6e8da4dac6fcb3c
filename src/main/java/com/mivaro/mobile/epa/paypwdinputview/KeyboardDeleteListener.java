package com.mivaro.mobile.epa.paypwdinputview;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;

/**
 * 密码输入界面键盘删除事件监听器
 *
 *
 */
class KeyboardDeleteListener implements NewSafeKeyboard.DeleteListener {

    final PayPwdInputDialog dialog;

    KeyboardDeleteListener(final PayPwdInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void OnDeleteClicked() {
        // The safe keyboard's delete key removes the last character from the dialog's field.
        this.dialog.passwordEditText.deleteLast();
    }
}
