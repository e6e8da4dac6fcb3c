package com.mivaro.mobile.paysdk.pay.common.result;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.RenbeNix;

/**
 * The handler argument is not kept. A click dismisses the dialog and exits with ABORT.
 */
class TipDismissListener implements View.OnClickListener {

    TipDismissListener(PayResponseHandler payHandler) {
    }

    @Override
    public void onClick(View v) {
        CustomDialog2.dismissDialog();
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }
}
