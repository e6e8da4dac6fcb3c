package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * Dismisses the shared dialog and leaves the SDK with ABORT. The callback argument is not kept.
 */
class AbortPayClickListener implements View.OnClickListener {
    AbortPayClickListener(QuickPaySmsFragment.QuickPayCallback callback) {
    }

    @Override
    public void onClick(View v) {
        CustomDialog2.dismissDialog();
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }
}
