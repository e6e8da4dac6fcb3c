package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the ID number of ScapInstallFragment: the next button is enabled while a number is
 * entered.
 */
class IdCardTextWatcher implements TextWatcher {
    final ScapInstallFragment owner;

    IdCardTextWatcher(ScapInstallFragment owner) {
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
        if (owner.nextButton != null) {
            owner.nextButton.setEnabled(!TextUtils.isEmpty(owner.getIdNo()));
        }
    }
}
