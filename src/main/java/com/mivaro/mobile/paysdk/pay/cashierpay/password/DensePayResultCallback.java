/*
 * Receives the result of the password retrieval started from DensePayFragment's title bar. Only
 * SUCCESS does anything: it calls resetSimplePass on the hosting activity, which must be a
 * DirectPayEnteryActivity or the cast throws ClassCastException. All other results are ignored.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.password;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.DirectPayEnteryActivity;

class DensePayResultCallback implements StatusCallback {
    final DensePayFragment fragment;

    DensePayResultCallback(DensePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatus(KernelConfig.PayResult payResult) {
        switch (payResult) {
            case SUCCESS:
                DirectPayEnteryActivity directPayEnteryActivity = (DirectPayEnteryActivity) this.fragment.sheetActivity;
                directPayEnteryActivity.resetSimplePass();
                return;
            default:
                return;
        }
    }
}
