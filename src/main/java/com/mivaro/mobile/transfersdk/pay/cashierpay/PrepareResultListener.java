package com.mivaro.mobile.transfersdk.pay.cashierpay;

import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.PayResult;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

class PrepareResultListener implements AccountFreezeManager.AccountFreezeCallback {

    final CashierPrepareActivity activity;

    PrepareResultListener(CashierPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(PayResult result) {

        // SUCCESS reloads the cashier data on the same activity. ABORT and GOBACK abort,
        // and NEEDLOGON asks for login. Any other result, FAILURE included, ends with ERROR.
        switch (result) {
            case SUCCESS:
                activity.initData();
                break;
            case ABORT:
            case GOBACK:
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                break;
            case NEEDLOGON:
                PayResultUtils.exitSdk(RenbeNix.SDKResult.NEEDLOGON);
                break;
            default:
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
                break;
        }

    }
}
