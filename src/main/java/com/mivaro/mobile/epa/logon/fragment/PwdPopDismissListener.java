package com.mivaro.mobile.epa.logon.fragment;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;

class PwdPopDismissListener implements SafeKeyboardPopup.PopWindowDismissListener {
    final LogonPwdFragment fragment;

    PwdPopDismissListener(LogonPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnPopWindowsDismissed() {
        // Any dismissal of the password popup routes to the fragment's dismissPopup.
        fragment.dismissPopup();
    }
}
