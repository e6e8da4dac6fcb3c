package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

class PayPwdSetNewBackListener implements View.OnClickListener {

    final PayPwdSetNewActivity activity;

    PayPwdSetNewBackListener(PayPwdSetNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Routes the toolbar button through onBackPressed so the activity's own back handling
        // applies.
        activity.onBackPressed();
    }
}
