package com.mivaro.mobile.paysdk.pay.common.result;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.RenbeNix;

/**
 * Cancel on the real-name dialog. The handler is not kept, and a click dismisses the dialog and
 * exits with ABORT.
 */
class RealNameCancelListener implements View.OnClickListener {

    RealNameCancelListener(PayResponseHandler payHandler) {
    }

    @Override
    public void onClick(View v) {
        CustomDialog2.dismissDialog();
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }
}
