package com.mivaro.mobile.paysdk.pay.activation;

import com.mivaro.mobile.paysdk.kernel.NewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * payResult is ignored. Any result from NewAccountFreezeManager exits the SDK reporting SUCCESS.
 */
class SuccessCallback implements NewAccountFreezeManager.NewAccountFreezeCallback {
    SuccessCallback(ActivationPasswordFragment.ResultCallback resultCallback) {
    }

    @Override
    public void onResult(KernelConfig.PayResult payResult) {
        PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
    }
}
