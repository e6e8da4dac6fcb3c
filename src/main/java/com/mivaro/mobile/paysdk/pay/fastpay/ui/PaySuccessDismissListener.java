/*
 * Exits the SDK with a SUCCESS result once the single-click success toast reports it has finished,
 * the final step of PaySuccessFragment's animation chain.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.SingleClickPayToastDialog;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

class PaySuccessDismissListener implements SingleClickPayToastDialog.SingleClickToastDismissListener {
    PaySuccessDismissListener(PaySuccessFragment paySuccessFragment) {
    }

    @Override
    public void onFinished() {
        PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
    }
}
