package com.mivaro.mobile.paysdk.pay.activation;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * Dismisses the dialog first, then exits the SDK reporting SUCCESS whichever dialog button this is
 * attached to.
 */
class CloseAndSucceedClickListener implements View.OnClickListener {
    CloseAndSucceedClickListener(ActivationPasswordFragment.ResultCallback resultCallback) {
    }

    @Override
    public void onClick(View v) {
        CustomDialog2.dismissDialog();
        PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
    }
}
