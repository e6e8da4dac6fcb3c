package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the submit button only when at least 6 characters are entered.
 */
class PayPwdInputWatcher implements TextWatcher {
    final PayPwdSmsVerifyActivity activity;

    PayPwdInputWatcher(PayPwdSmsVerifyActivity payPwdSmsVerifyActivity) {
        this.activity = payPwdSmsVerifyActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Null text counts as too short.
        if (editable == null || editable.length() < 6) {
            this.activity.submitButton.setEnabled(false);
        } else {
            this.activity.submitButton.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int count, int after) {
        // Disabled before every change, so it stays off until afterTextChanged checks the new
        // length.
        this.activity.submitButton.setEnabled(false);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
    }
}
