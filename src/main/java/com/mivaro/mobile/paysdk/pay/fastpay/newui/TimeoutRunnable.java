package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.PayDialogFacade;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * 继续支付超时后退出SDK
 */
class TimeoutRunnable implements Runnable {

    TimeoutRunnable(FastPayOpenPaySheetFragment.CashierResponseListener listener) {}

    @Override
    public void run() {
        // Shows progress, then leaves the SDK with the continue-pay timeout result.
        PayDialogFacade.getInstance().showProgress();
        PayResultUtils.exitSdk(RenbeNix.SDKResult.CONTINUE_PAY_TIMEOUT);
    }
}
