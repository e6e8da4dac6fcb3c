package com.mivaro.mobile.epa.logon.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The log-on button is enabled only while a six-digit code is typed.
 */
class SmsCodeInputWatcher implements TextWatcher {
    final SmsCodeBaseFragment fragment;

    SmsCodeInputWatcher(SmsCodeBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.logonButton != null) {
            fragment.logonButton.setEnabled(s.length() == 6);
        }
    }
}
