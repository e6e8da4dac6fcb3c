package com.mivaro.mobile.rechargepaysdk.pay;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

class DialogAbortListener implements View.OnClickListener {
    final PrepareActivity activity;

    DialogAbortListener(PrepareActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the dialog first, then aborts the SDK and finishes the activity.
        CustomDialog2.dismissDialog();
        PayResultUtils.exitSdk( RenbeNix.SDKResult.ABORT);
        activity.finish();
    }
}
