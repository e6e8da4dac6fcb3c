package com.mivaro.mobile.paysdk.pay.common.result;

import com.mivaro.mobile.paysdk.kernel.NewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.pay.RenbeNix;

class PayStatusCallback
        implements NewAccountFreezeManager.NewAccountFreezeCallback {
    final PayResponseHandler payHandler;

    PayStatusCallback(PayResponseHandler payHandler) {
        this.payHandler = payHandler;
    }

    @Override
    public void onResult(KernelConfig.PayResult result) {
        // Branches on the PayResult ordinal, so reordering that enum changes the outcome. 0
        // reloads the channel data, 1 gives FAILURE, 2 and 5 give ABORT, and 3 gives NEEDLOGON.
        // Any other value, such as 4, does nothing.
        switch (result.ordinal()) {
            case 0:
                // 重新请求获取支付通道信息，跳转支付中心
                payHandler.activity.initData();
                break;
            case 1:
                PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
                break;
            case 2:
            case 5:
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                break;
            case 3:
                PayResultUtils.exitSdk(RenbeNix.SDKResult.NEEDLOGON);
                break;
            default:
                break;
        }
    }
}
