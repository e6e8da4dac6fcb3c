package com.mivaro.mobile.rechargepaysdk.pay;

import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * Ignores the result: every outcome of the freeze flow aborts the SDK and finishes.
 */
class AbortListener implements AccountFreezeManager.AccountFreezeCallback {
    final PrepareActivity activity;

    AbortListener(PrepareActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onResult(KernelConfig.PayResult result) {
        PayResultUtils.exitSdk( RenbeNix.SDKResult.ABORT);
        activity.finish();
    }
}
