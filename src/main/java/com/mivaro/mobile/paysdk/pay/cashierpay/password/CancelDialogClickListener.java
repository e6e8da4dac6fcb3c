/*
 * Click handler for a dialog button: it closes the current CustomDialog2 dialog, then ends the SDK
 * session with an ABORT result.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.password;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

class CancelDialogClickListener implements View.OnClickListener {
    CancelDialogClickListener(DirectPayFragment fragment) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The dialog is dismissed first, and the exit call after it reports ABORT.
        CustomDialog2.dismissDialog();
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }
}
