package com.mivaro.mobile.rechargepaysdk.pay;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

class RetryClickListener implements View.OnClickListener {
    final PrepareActivity activity;

    RetryClickListener(PrepareActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        // Starts the status check, then closes the dialog. The check's result is handled by the
        // ordinal switch in checkCashierStatus.
        activity.checkCashierStatus();
        CustomDialog2.dismissDialog();
    }
}
