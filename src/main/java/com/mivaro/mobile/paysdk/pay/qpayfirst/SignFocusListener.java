package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

/**
 * The SMS code field of the quick-pay SMS page loses focus: its safe keyboard closes.
 */
class SignFocusListener implements View.OnFocusChangeListener {
    final QuickPaySmsFragment fragment;

    SignFocusListener(QuickPaySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && fragment.safeKeyboard != null) {
            fragment.safeKeyboard.dismiss();
        }
    }
}
