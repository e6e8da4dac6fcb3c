package com.mivaro.mobile.epa.cardpay.deditcard;

import android.view.View;

/**
 * Validates the amount when the field loses focus, and hides its clear button.
 */
class AmountFocusListener implements View.OnFocusChangeListener {
    final TransferQRCodeFragment fragment;

    AmountFocusListener(TransferQRCodeFragment transferQRCodeFragment) {
        this.fragment = transferQRCodeFragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus changes while not resumed are ignored, so leaving the screen does not toast a
        // validation error.
        if (!fragment.resumed) {
            return;
        }
        if (!hasFocus) {
            fragment.isAmountValid(); //进行金额校验
            fragment.clearAmountButton.setVisibility(View.GONE);
        }
    }
}
