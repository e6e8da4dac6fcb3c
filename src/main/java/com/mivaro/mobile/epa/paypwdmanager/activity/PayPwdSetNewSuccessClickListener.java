package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.app.Activity;
import android.view.View;

class PayPwdSetNewSuccessClickListener implements View.OnClickListener {

    final PayPwdSetNewSuccessCallback callback;

    PayPwdSetNewSuccessClickListener(PayPwdSetNewSuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Confirming the success dialog returns RESULT_OK to the caller and closes this screen.
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
