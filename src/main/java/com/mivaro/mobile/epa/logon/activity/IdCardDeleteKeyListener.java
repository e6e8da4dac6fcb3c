package com.mivaro.mobile.epa.logon.activity;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;

/**
 * Deletions reach fourDigitView only through the keyboard's delete key, since IdCardTextWatcher
 * ignores shrinking text.
 */
class IdCardDeleteKeyListener implements NewSafeKeyboard.DeleteListener {

    final LogonCsiIDCardVerifyActivity activity;

    IdCardDeleteKeyListener(LogonCsiIDCardVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnDeleteClicked() {
        if (activity.fourDigitView != null) {
            activity.fourDigitView.deleteChar();
        }
    }

}
