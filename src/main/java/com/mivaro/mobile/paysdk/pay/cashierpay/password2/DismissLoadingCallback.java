/*
 * Finish callback for the pay-password reset request that hides the shared LoadingDialog2 once the
 * request ends. The CashierPageController argument is ignored, so no reference to the controller
 * is kept.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.password2;

import com.mivaro.mobile.paysdk.kernel.paySwitch.PayPwdResetRequester;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

/**
 * 关闭加载框
 */
class DismissLoadingCallback implements PayPwdResetRequester.FinishCallback {

    DismissLoadingCallback(CashierPageController owner) {

    }

    @Override
    public void onFinished() {
        LoadingDialog2.getInstance().dismiss();
    }
}
