package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

class PayPwdFPOpenBackListener implements View.OnClickListener {

    final PayPwdFPOpenActivity activity;

    PayPwdFPOpenBackListener(PayPwdFPOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Routes the button through onBackPressed so the activity's back handling applies.
        activity.onBackPressed();
    }
}
