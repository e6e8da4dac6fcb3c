package com.mivaro.mobile.paysdk.pay.password.jotpay;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * Closes the dialog and ends the SDK with SUCCESS; the callback argument is not kept.
 */
class CloseDialogListener implements View.OnClickListener {
    CloseDialogListener(UpdateCallback callback) {
    }

    @Override
    public void onClick(View v) {
        CustomDialog2.dismissDialog();
        PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
    }
}
