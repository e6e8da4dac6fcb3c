package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

class BackClickListener implements View.OnClickListener {
    private final LoanPayPrepareActivity activity;

    BackClickListener(LoanPayPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // handleSdkResult runs while the dialog is still showing. The dialog is dismissed only
        // afterwards.
        activity.handleSdkResult();
        CustomDialog2.dismissDialog();
    }
}
