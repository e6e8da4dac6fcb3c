package com.mivaro.mobile.transfersdk.pay.cashierpay;

import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelSettings.PayResult;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

class PrepareResultListener implements AccountFreezeManager.AccountFreezeCallback {

    final CashierPrepareActivity activity;

    PrepareResultListener(CashierPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(PayResult result) {

        // CONTINUE reloads the cashier data on the same activity. UNINSTALLED and ENVPAIED abort,
        // and NEEDLOGON asks for login. Any other result, IFPAIED included, ends with ERROR.
        switch (result) {
            case CONTINUE:
                activity.initData();
                break;
            case UNINSTALLED:
            case ENVPAIED:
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
