/*
 * Account freeze callback that maps a pay result by enum ordinal: 0 reloads the owner activity's
 * data, 2 and 5 end the SDK with ABORT, 3 with NEEDLOGON, and every other ordinal, including 1 and
 * 4, with ERROR. Reordering KernelConfig.PayResult changes this mapping.
 */
package com.mivaro.mobile.paysdk.pay.common.result;

import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.pay.RenbeNix;

class PayStateCallback implements AccountFreezeManager.AccountFreezeCallback {
    final PayResponseHandler owner;

    PayStateCallback(final PayResponseHandler responseHandler) {
        this.owner = responseHandler;
    }

    @Override
    public void onResult(KernelConfig.PayResult payResult) {
        switch (payResult.ordinal()) {
            case 0:
                owner.activity.initData();
                return;
            case 2:
            case 5:
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                return;
            case 3:
                PayResultUtils.exitSdk(RenbeNix.SDKResult.NEEDLOGON);
                return;
            default:
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
                return;
        }
    }
}
