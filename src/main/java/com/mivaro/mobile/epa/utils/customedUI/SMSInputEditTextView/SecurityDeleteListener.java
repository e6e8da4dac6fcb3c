package com.mivaro.mobile.epa.utils.customedUI.SMSInputEditTextView;

import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SecurityEditText;

/**
 * Forwards the edit text's delete key to the owner, which drops the last buffered digit.
 */
class SecurityDeleteListener implements SecurityEditText.SecurityEditTextListener {
    final SMSInputEditTextView owner;

    SecurityDeleteListener(SMSInputEditTextView owner) {
        this.owner = owner;
    }

    @Override
    public void onDelete() {
        owner.deleteLastDigit();
    }
}
