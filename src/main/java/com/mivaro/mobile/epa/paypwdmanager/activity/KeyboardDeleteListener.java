package com.mivaro.mobile.epa.paypwdmanager.activity;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;

class KeyboardDeleteListener implements NewSafeKeyboard.DeleteListener {

    final PayPwdSetActivity activity;

    KeyboardDeleteListener(PayPwdSetActivity payPwdSetActivity) {
        this.activity = payPwdSetActivity;
    }

    @Override
    public void OnDeleteClicked() {
        // The delete key on the secure keyboard removes the last character from the password
        // field.
        activity.passwordEditText.deleteLast();
    }

}
