package com.mivaro.mobile.paysdk.kernel.utils;

import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;

/**
 * Forwards the PayWapRouter page result to the StatusCallback unchanged; owner must not be null.
 */
final class StatusForwarderA implements PayWapRouter.PayPageCallback {
    final StatusCallback owner;

    StatusForwarderA(StatusCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPayResult(KernelConfig.PayResult payResult) {
        owner.onStatus(payResult);
    }
}
