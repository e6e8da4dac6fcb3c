package com.mivaro.mobile.paysdk.pay.common.result;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.DirectPayEnteryActivity;

/**
 * Receives the outcome of the config fetch started by the forget-password and unlock-password
 * buttons.
 */
class PayCallbackAdapter implements StatusCallback {

    final PayResultHandler owner;

    PayCallbackAdapter(PayResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(KernelConfig.PayResult result) {
        switch (result) {
            case SUCCESS:
                // A collected activity fails instanceof, so nothing is reset. Non-SUCCESS results
                // are ignored.
                if(owner.activityRef.get() instanceof DirectPayEnteryActivity){
                    ((DirectPayEnteryActivity) owner.activityRef.get()).resetSimplePass();
                }
                break;
            default:
                break;
        }
    }
}
