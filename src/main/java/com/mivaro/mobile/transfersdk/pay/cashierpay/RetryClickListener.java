package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

class RetryClickListener implements View.OnClickListener {

    final CashierPrepareActivity activity;

    RetryClickListener(CashierPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs checkAuth before closing the dialog. A SUCCESS result then reloads through
        // initData.
        activity.checkAuth();
        CustomDialog2.dismissDialog();
    }
}
