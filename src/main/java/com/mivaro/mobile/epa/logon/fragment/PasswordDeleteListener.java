package com.mivaro.mobile.epa.logon.fragment;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;

import text.CommonUtils2;

class PasswordDeleteListener implements NewSafeKeyboard.DeleteListener {
    final RegisterSmsFragment owner;

    PasswordDeleteListener(RegisterSmsFragment parent) {
        owner = parent;
    }

    @Override
    public void OnDeleteClicked() {
        if (CommonUtils2.containsText(owner.phoneEditText, "")) {
            owner.phoneEditText.setText("");
        }
    }
}
