package com.mivaro.mobile.paysdk.pay.cashierpay;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

class SuccessResultTask implements Runnable {
    SuccessResultTask(SingleClickPayFragment.PaymentResultCallback paymentResultCallback) {
    }

    @Override
    public void run() {
        // Runs 2 seconds after the success text appears, then exits with SUCCESS.
        PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
    }
}
