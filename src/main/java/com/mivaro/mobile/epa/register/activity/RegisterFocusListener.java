package com.mivaro.mobile.epa.register.activity;

import android.view.View;

/**
 * Focus changes are received but ignored.
 */
class RegisterFocusListener implements View.OnFocusChangeListener {

    final RmRegisterActivity activity;

    RegisterFocusListener(RmRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
