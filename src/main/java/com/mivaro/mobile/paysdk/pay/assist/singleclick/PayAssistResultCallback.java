package com.mivaro.mobile.paysdk.pay.assist.singleclick;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;

/**
 * Only SUCCESS is handled. The PinFragment switch is queued only while the referenced activity is
 * a live PayAssistScpEnterActivity.
 */
class PayAssistResultCallback implements StatusCallback {
    final PayAssistErrorHandler helper;

    PayAssistResultCallback(PayAssistErrorHandler helper) {
        this.helper = helper;
    }

    @Override
    public void onStatus(KernelConfig.PayResult result) {
        switch (result) {
            case SUCCESS:
                if (helper.activityRef.get() instanceof PayAssistScpEnterActivity) {
                    ((PayAssistScpEnterActivity) helper.activityRef.get()).onAuthSuccess();
                }
                break;
        }

    }
}
