package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import com.mivaro.mobile.paysdk.kernel.paySwitch.PayPwdResetRequester;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

/**
 * Hides the shared loading dialog when the password reset request finishes.
 */
class DismissLoadingCallback implements PayPwdResetRequester.FinishCallback {

    DismissLoadingCallback(SimplePayFragment fragment) {
    }

    @Override
    public void onFinished() {
        LoadingDialog2.getInstance().dismiss();
    }
}
