package com.mivaro.mobile.rechargepaysdk.pay;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

class DialogCancelListener implements View.OnClickListener {
    final PrepareActivity activity;

    DialogCancelListener(PrepareActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        // Cancel button of the 1631 dialog: dismiss, abort the SDK, finish.
        CustomDialog2.dismissDialog();
        PayResultUtils.exitSdk( RenbeNix.SDKResult.ABORT);
        activity.finish();
    }
}
