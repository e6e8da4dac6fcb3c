package com.mivaro.mobile.epa.logon.fragment;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;

class KeyboardPopDismissListener implements SafeKeyboardPopup.PopWindowDismissListener {

    final LogonPwdFragment fragment;

    KeyboardPopDismissListener(LogonPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnPopWindowsDismissed() {
        // Any dismissal of the keyboard popup routes to the fragment's dismissPopup.
        fragment.dismissPopup();
    }
}
