package com.mivaro.mobile.epa.logon.fragment;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;

import text.CommonUtils2;

class LogonPwdDeleteListener implements NewSafeKeyboard.DeleteListener {
    final LogonPwdFragment fragment;

    LogonPwdDeleteListener(LogonPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnDeleteClicked() {
        if (CommonUtils2.containsText(fragment.accountInput, "")) {
            fragment.accountInput.setText("");
        }
    }
}
