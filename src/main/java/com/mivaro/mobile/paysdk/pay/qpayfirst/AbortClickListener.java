package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

// abort
class AbortClickListener implements android.view.View.OnClickListener {

    /**
     * The activity argument is ignored.
     */
    AbortClickListener(QPayDelegateGuideActivity qpaydelegateguideactivity) {
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the SDK exits with the ABORT result.
        CustomDialog2.dismissDialog();
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }
}
