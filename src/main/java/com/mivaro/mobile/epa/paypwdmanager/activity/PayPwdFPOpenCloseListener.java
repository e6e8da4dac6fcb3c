package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

class PayPwdFPOpenCloseListener implements View.OnClickListener {

    final PayPwdFPOpenActivity activity;

    PayPwdFPOpenCloseListener(PayPwdFPOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes without setting a result here, so the caller gets whatever result was set
        // earlier, or the default.
        activity.finish();
    }
}
