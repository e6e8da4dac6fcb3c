package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * Dismisses the dialog, then exits the SDK with SUCCESS. The callback argument is not kept.
 */
class SuccessClickListener implements View.OnClickListener {
    SuccessClickListener(QuickPaySmsFragment.QuickPayCallback callback) {
    }

    @Override
    public void onClick(View v) {
        CustomDialog2.dismissDialog();
        PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
    }
}
