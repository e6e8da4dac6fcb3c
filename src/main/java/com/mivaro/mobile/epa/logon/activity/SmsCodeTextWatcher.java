package com.mivaro.mobile.epa.logon.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the typed code in the six digit cells; the log-on button is enabled once six digits are in.
 */
class SmsCodeTextWatcher implements TextWatcher {

    final LogonSmsCodeVerifyActivity activity;

    SmsCodeTextWatcher(LogonSmsCodeVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.digitsView != null) {
            activity.digitsView.clearDigits();
            for (int i = 0; i < s.length() && i < 6; i++) {
                activity.digitsView.addDigit(String.valueOf(s.charAt(i)));
            }
        }
        if (activity.logonButton != null) {
            activity.logonButton.setEnabled(s.length() == 6);
        }
    }
}
