package com.mivaro.mobile.paysdk.pay.cashierpay;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

class DelayedSuccessResultTask implements Runnable {
    DelayedSuccessResultTask(SingleClickPayFragment.PaymentResultCallback paymentResultCallback) {
    }

    @Override
    public void run() {
        // Runs 1 second after progress is shown when no success info exists.
        PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
    }
}
