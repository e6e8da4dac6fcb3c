package com.mivaro.mobile.paysdk.pay.cashierpay;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.PayDialogFacade;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

class ContinueTimeoutTask implements Runnable {
    ContinueTimeoutTask(SingleClickPayFragment.PaymentResultCallback paymentResultCallback) {
    }

    @Override
    public void run() {
        PayDialogFacade.getInstance().showProgress();
        // 可继续收银台标识
        PayResultUtils.exitSdk(RenbeNix.SDKResult.CONTINUE_PAY_TIMEOUT);
    }
}
