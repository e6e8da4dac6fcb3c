package com.mivaro.mobile.paysdk.pay.common.result;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;

/**
 * Result of the pay-password flow started for code 1631: handled as the account-freeze results
 * are, by PayStatusCallback (success reloads the channels, the rest end the SDK).
 */
class FlowResultCallback implements StatusCallback {
    final PayResponseHandler payHandler;

    FlowResultCallback(PayResponseHandler payHandler) {
        this.payHandler = payHandler;
    }

    @Override
    public void onStatus(KernelConfig.PayResult result) {
        new PayStatusCallback(payHandler).onResult(result);
    }
}
