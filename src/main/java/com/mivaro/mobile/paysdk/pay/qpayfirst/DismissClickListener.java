package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

/**
 * Only closes the dialog. No SDK result is sent, so the payment flow stays open.
 */
class DismissClickListener implements View.OnClickListener {
    DismissClickListener(QuickPaySmsFragment.QuickPayCallback callback) {
    }

    @Override
    public void onClick(View v) {
        CustomDialog2.dismissDialog();
    }
}
