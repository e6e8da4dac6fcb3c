package com.mivaro.mobile.epa.logon.fragment;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;

class DeleteKeyListener implements NewSafeKeyboard.DeleteListener {

    final PwdInputFragment fragment;

    DeleteKeyListener(PwdInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnDeleteClicked() {

        // The delete key hides the keyboard and clears every digit at once. It does nothing while
        // keyboard is null.
        if (fragment.keyboard != null) {
            fragment.keyboard.hideKeyboard();
            fragment.pwdView.clearDigits();
        }
    }
}
