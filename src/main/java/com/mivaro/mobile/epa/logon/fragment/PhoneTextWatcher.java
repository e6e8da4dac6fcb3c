package com.mivaro.mobile.epa.logon.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-evaluates the get-code button on every change of the phone number.
 */
class PhoneTextWatcher implements TextWatcher {
    final ThreeAppBindInputNumFragment fragment;

    PhoneTextWatcher(ThreeAppBindInputNumFragment fragment) {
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
        fragment.updateGetCodeButton();
    }
}
