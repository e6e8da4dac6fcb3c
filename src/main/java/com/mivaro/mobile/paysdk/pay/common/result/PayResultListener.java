/*
 * Status callback that maps a kernel pay result to the next step by its enum ordinal: ordinal 0
 * reloads the owner activity's data, 1 ends the SDK with FAILURE, 2 and 5 with ABORT, 3 with
 * NEEDLOGON, and any other value does nothing. Because it switches on ordinal, reordering
 * KernelConfig.PayResult changes this mapping.
 */
package com.mivaro.mobile.paysdk.pay.common.result;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.pay.RenbeNix;

class PayResultListener implements StatusCallback {
    final PayResponseHandler owner;

    PayResultListener(final PayResponseHandler responseHandler) {
        this.owner = responseHandler;
    }

    @Override
    public void onStatus(KernelConfig.PayResult params) {
        switch (params.ordinal()) {
            case 0:
                owner.activity.initData();
                return;
            case 1:
                PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
                return;
            case 2:
            case 5:
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                return;
            case 3:
                PayResultUtils.exitSdk(RenbeNix.SDKResult.NEEDLOGON);
                return;
            default:
                break;
        }
    }
}
