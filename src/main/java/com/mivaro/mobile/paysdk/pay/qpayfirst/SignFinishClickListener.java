package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.SourcePriceDialog;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * Cancel on the original-price dialog: the price is not accepted, so the payment is left with
 * ABORT.
 */
class SignFinishClickListener implements View.OnClickListener {

    SignFinishClickListener(QuickPaySmsFragment.QuickPayCallback callback) {
    }

    @Override
    public void onClick(View v) {
        SourcePriceDialog.getInstance().dismissDialog();
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }
}
