package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * Closes the dialog, then ends the SDK with ABORT. The activity argument is not kept.
 */
class AbortClickListener implements View.OnClickListener {

    AbortClickListener(LoanPayPrepareActivity activity) {
    }

    @Override
    public void onClick(View v) {
        CustomDialog2.dismissDialog();
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }
}
