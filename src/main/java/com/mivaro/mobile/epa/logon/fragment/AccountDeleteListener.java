package com.mivaro.mobile.epa.logon.fragment;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;

import text.CommonUtils2;

class AccountDeleteListener implements NewSafeKeyboard.DeleteListener {
    final LogonInputAccountFragment owner;

    AccountDeleteListener(LogonInputAccountFragment parent) {
        owner = parent;
    }

    @Override
    public void OnDeleteClicked() {
        if (CommonUtils2.containsText(owner.accountEditText, "")) {
            owner.accountEditText.setText("");
        }
    }
}
