/*
 * Handles the outcome of the PIN retrieval flow started from the title bar. Only SUCCESS is acted
 * on: it tells the fragment's activity, which must be a PayAssistScpEnterActivity, that
 * authorization succeeded. Every other result is ignored.
 */
package com.mivaro.mobile.paysdk.pay.assist.singleclick.open;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.PayResult;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.PayAssistScpEnterActivity;

class PinResultCallback implements StatusCallback {
    final PinFragment fragment;

    PinResultCallback(PinFragment f) {
        this.fragment = f;
    }

    @Override
    public void onStatus(PayResult result) {
        switch (result) {
            case SUCCESS:
                ((PayAssistScpEnterActivity)this.fragment.activity).onAuthSuccess();
        }

    }
}
