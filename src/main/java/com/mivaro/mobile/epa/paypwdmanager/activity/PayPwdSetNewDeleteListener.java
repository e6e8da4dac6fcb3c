package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

import com.mivaro.mobile.mpaas.safekeyboard.safeinput.DeleteClickListener;

class PayPwdSetNewDeleteListener implements DeleteClickListener {

    final PayPwdSetNewActivity activity;

    PayPwdSetNewDeleteListener(PayPwdSetNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelClicked(View v) {
        // The keyboard's delete key removes the last entered digit, and the activity owns the
        // digit buffer.
        activity.deleteLastDigit();
    }
}
