package com.mivaro.mobile.paysdk.pay.common.result;

import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.pay.RenbeNix;

/**
 * 冻结账户退出处理
 */
class FreezeExitCallback implements AccountFreezeManager.AccountFreezeCallback {

    /**
     * The handler is not kept. Every result from the freeze screen, whatever its value, ends the
     * SDK with ABORT.
     */
    FreezeExitCallback(PayResponseHandler payHandler) {
    }

    @Override
    public void onResult(KernelConfig.PayResult result) {
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }
}
