/*
 * Handles the confirm button of the dialog shown when a single-click-pay upgrade reply carries a
 * non-success code: it closes the shared CustomDialog2, then exits the SDK reporting success.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

class ConfirmClickListener implements View.OnClickListener {

    ConfirmClickListener(FastPayGuideFragment.UpdateResultCallback cb) {
    }

    @Override
    public void onClick(View view) {
        CustomDialog2.dismissDialog();
        PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
    }
}
