package com.mivaro.mobile.paysdk.kernel.utils;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;

/**
 * Receives the final pay result passed on from PayWapRouter.
 */
public interface StatusCallback {
    void onStatus(KernelConfig.PayResult payResult);
}
