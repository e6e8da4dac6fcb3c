package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * Ignores the listener it is given; running it always exits the SDK with SUCCESS.
 */
class SuccessResultRunnable implements Runnable {
    SuccessResultRunnable(FastPayOpenPaySheetFragment.CashierResponseListener listener) {
    }

    @Override
    public void run() {
        PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
    }
}
