package com.mivaro.mobile.epa.dialog;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;

/**
 * Delete key on the secure keyboard removes the last character from the shared password field.
 */
class KeyboardDeleteListener implements NewSafeKeyboard.DeleteListener {

    KeyboardDeleteListener(SimplePwdDialog client) {
    }

    @Override
    public void OnDeleteClicked() {
        SimplePwdDialog.passwordEditText.deleteLastChar();
    }
}
