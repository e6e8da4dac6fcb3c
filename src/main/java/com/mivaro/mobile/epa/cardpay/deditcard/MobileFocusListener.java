package com.mivaro.mobile.epa.cardpay.deditcard;

import android.view.View;

/**
 * Validates the mobile number when the field loses focus, and hides its clear button.
 */
class MobileFocusListener implements View.OnFocusChangeListener {
    final TransferQRCodeFragment fragment;

    MobileFocusListener(TransferQRCodeFragment transferQRCodeFragment) {
        this.fragment = transferQRCodeFragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Ignored while not resumed, so pausing does not trigger a validation toast.
        if (!fragment.resumed) {
            return;
        }
        if (!hasFocus) {
            fragment.isMobileValid(); //进行手机号校验
            fragment.clearMobileButton.setVisibility(View.GONE);
        }
    }
}
