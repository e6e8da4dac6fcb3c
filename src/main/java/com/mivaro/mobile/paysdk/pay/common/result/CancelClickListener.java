/*
 * Cancel click handler with the same effect as the abort one: it dismisses the current custom
 * dialog, then ends the SDK with ABORT.
 */
package com.mivaro.mobile.paysdk.pay.common.result;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.RenbeNix;

class CancelClickListener implements View.OnClickListener {
    CancelClickListener(final PayResponseHandler responseHandler) {
    }

    @Override
    public void onClick(View v) {
        CustomDialog2.dismissDialog();
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }
}
