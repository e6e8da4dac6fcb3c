package com.mivaro.mobile.paysdk.pay.common.result;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.SingleClickPayEnteryActivity;

/**
 * Receives the result of the config fetch started by the forgot-password and locked-password
 * buttons.
 */
class PayResultCallback implements StatusCallback {
    final PayResultHandler3 owner;

    PayResultCallback(PayResultHandler3 owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(KernelConfig.PayResult payStatus) {
        switch (payStatus) {
            // Acts only when the host is SingleClickPayEnteryActivity. A cleared reference fails
            // instanceof, so nothing happens.
            case SUCCESS:
                if (owner.activityRef.get() instanceof SingleClickPayEnteryActivity) {
                    ((SingleClickPayEnteryActivity) owner.activityRef.get()).enableSimplePass();
                }
                break;
            default:
                break;
        }
    }
}
