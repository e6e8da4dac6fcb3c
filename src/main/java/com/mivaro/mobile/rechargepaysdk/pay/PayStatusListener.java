package com.mivaro.mobile.rechargepaysdk.pay;

import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

class PayStatusListener implements AccountFreezeManager.AccountFreezeCallback {
    final PrepareActivity activity;

    PayStatusListener(PrepareActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onResult(KernelConfig.PayResult result) {
        // Unlike the other ordinal switches, unlisted ordinals here (such as 1 or 4) exit with
        // ERROR and finish instead of doing nothing.
        switch (result.ordinal()) {
            case 3:
                PayResultUtils.exitSdk( RenbeNix.SDKResult.NEEDLOGON);
                activity.finish();
                break;
            case 2:
            case 5:
                PayResultUtils.exitSdk( RenbeNix.SDKResult.ABORT);
                activity.finish();
                break;
            case 0:
                // Ordinal 0 reloads the cashier rather than finishing.
                activity.initData();
                break;
            default:
                PayResultUtils.exitSdk( RenbeNix.SDKResult.ERROR);
                activity.finish();
                break;
        }
    }
}
