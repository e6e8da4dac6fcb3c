package com.mivaro.mobile.epa.logon.fragment;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;

import text.CommonUtils2;

class LogonAccountDeleteListener implements NewSafeKeyboard.DeleteListener {
    final LogonFaceFragment fragment;

    LogonAccountDeleteListener(LogonFaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnDeleteClicked() {
        if (CommonUtils2.containsText(fragment.accountEditText, "")) {
            fragment.accountEditText.setText("");
        }
    }
}
