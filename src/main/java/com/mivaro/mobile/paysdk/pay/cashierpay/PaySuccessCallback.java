package com.mivaro.mobile.paysdk.pay.cashierpay;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.NewAccountFreezeManager;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

class PaySuccessCallback implements NewAccountFreezeManager.NewAccountFreezeCallback {

    PaySuccessCallback(PaySdkPrepareActivity activity) {
    }

    @Override
    public void onResult(KernelConfig.PayResult payResult) {
        PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
    }
}
