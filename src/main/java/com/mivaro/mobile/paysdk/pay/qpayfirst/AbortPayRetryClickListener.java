package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * Same behaviour as AbortPayClickListener: dismiss, then exit with ABORT. The callback argument is
 * not kept.
 */
class AbortPayRetryClickListener implements View.OnClickListener {
    AbortPayRetryClickListener(QuickPaySmsFragment.QuickPayCallback callback) {
    }

    @Override
    public void onClick(View v) {
        CustomDialog2.dismissDialog();
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }
}
