package com.mivaro.mobile.paysdk.kernel.utils;

import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;

/**
 * Passes the PayWapRouter page result straight to the StatusCallback; owner must not be null.
 */
final class StatusForwarderB implements PayWapRouter.PayPageCallback {
    final StatusCallback owner;

    StatusForwarderB(StatusCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPayResult(KernelConfig.PayResult payResult) {
        owner.onStatus(payResult);
    }
}
