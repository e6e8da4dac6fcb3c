package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

import com.mivaro.mobile.mpaas.safekeyboard.safeinput.DeleteClickListener;

class PayPwdSetNewBackspaceListener implements DeleteClickListener {

    final PayPwdSetNewActivity activity;

    PayPwdSetNewBackspaceListener(PayPwdSetNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelClicked(View v) {
        // Same behaviour as PayPwdSetNewDeleteListener: removes the last entered digit.
        activity.deleteLastDigit();
    }
}
