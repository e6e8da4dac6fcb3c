package com.mivaro.mobile.paysdk.pay.activation;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the SMS code field of the bind-phone step: next is enabled only while both the phone number and the
 * SMS code hold text.
 */
class PaySuccessFragment implements TextWatcher {
    final BindPhoneFragment fragment;

    PaySuccessFragment(BindPhoneFragment fragment) {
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
        fragment.nextButton.setEnabled(!TextUtils.isEmpty(fragment.phoneEditText.getText().toString().trim())
                && !TextUtils.isEmpty(fragment.smsCodeEdit.getText()));
    }
}
