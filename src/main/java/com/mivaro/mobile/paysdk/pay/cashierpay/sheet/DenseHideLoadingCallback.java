package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import com.mivaro.mobile.paysdk.kernel.paySwitch.PayPwdResetRequester;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

class DenseHideLoadingCallback implements PayPwdResetRequester.FinishCallback {

    DenseHideLoadingCallback(DensePasswordFragment target) {
    }

    /*
     * @see com.mivaro.mobile.paysdk.kernel.paySwitch.PayPwdResetRequester.FinishCallback#onFinished()
     */
    @Override
    public void onFinished() {
        LoadingDialog2.getInstance().dismiss();
    }

}
