package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The phone field of the change-phone page: every change refreshes the next button.
 */
class InputTextWatcher implements TextWatcher {
    final ChangePhoneFragment fragment;

    InputTextWatcher(ChangePhoneFragment fragment) {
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
        ChangePhoneFragment.refreshNextButton(fragment);
    }
}
