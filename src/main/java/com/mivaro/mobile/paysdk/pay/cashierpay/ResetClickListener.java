package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the SMS code of SmsCheckFragment: the next button is enabled only at exactly six
 * characters, the length the clear button is bound with.
 */
class ResetClickListener implements TextWatcher {
    final SmsCheckFragment owner;

    ResetClickListener(SmsCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.nextButton.setEnabled(owner.smsCodeEdit.getText().toString().trim().length() == 6);
    }
}
