package com.mivaro.mobile.transfersdk.pay.cashierpay;

import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.PayResult;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

class AbortResultListener implements AccountFreezeManager.AccountFreezeCallback {

    AbortResultListener(CashierPrepareActivity activity) {
    }

    @Override
    public void onResult(PayResult result) {
        // Ends the SDK with ABORT for every result the freeze screen reports, SUCCESS included.
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }
}
