package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SecurityEditText;

/**
 * Delete key events from a SecurityEditText are passed on to passwordEdit.deleteLast().
 */
class PasswordInputForwarder implements SecurityEditText.SecurityEditTextListener {
    final PayPWDEditText passwordEdit;

    PasswordInputForwarder(PayPWDEditText passwordEdit) {
        this.passwordEdit=passwordEdit;
    }

    @Override
    public void onDelete() {
        passwordEdit.deleteLast();
    }
}
