package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.app.Activity;
import android.view.View;

class PayPwdSetSuccessClickListener implements View.OnClickListener {

    final PayPwdSetSuccessCallback callback;

    PayPwdSetSuccessClickListener(PayPwdSetSuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Confirming the success dialog reports RESULT_OK to the caller and closes the screen.
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
