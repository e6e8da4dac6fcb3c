package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.PayResult;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;

/**
 * GOBACK and ABORT both send the activity back to the state carried in params. All other results
 * are ignored.
 */
class PayPrepareResultListener implements FastPayNavigator.ResultCallback {
    final DirectPayPrepareActivity activity;

    PayPrepareResultListener(DirectPayPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(PayResult payResult, Bundle params) {
        switch (payResult) {
            case GOBACK:
            case ABORT:
                activity.restoreFromBundle(params);
                break;
            default:
                break;
        }
    }
}
