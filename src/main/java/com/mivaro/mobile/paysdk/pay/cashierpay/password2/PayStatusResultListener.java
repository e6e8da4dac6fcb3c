/*
 * Status callback used by PasswordPayFragment that reacts only to SUCCESS. On success it tells a
 * NewPayEntryActivity host that the phone password was opened, or resets the simple password on
 * the direct-pay host.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.password2;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.DirectPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;

/**
 * 支付结果的监听回调结果
 */
class PayStatusResultListener implements StatusCallback {

    final PasswordPayFragment owner;

    PayStatusResultListener(PasswordPayFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onStatus(KernelConfig.PayResult result) {
        switch (result) {
            case SUCCESS:
                // Every host that is not a NewPayEntryActivity is cast to DirectPayEnteryActivity,
                // so the fragment's activity must be one of these two types.
                if (owner.activity instanceof NewPayEntryActivity) {
                    ((NewPayEntryActivity) owner.activity).onPhonePwdOpened();
                } else {
                    // the direct-pay-enter-activity
                    ((DirectPayEnteryActivity) owner.activity).resetSimplePass();
                }
                break;
            // Every result other than SUCCESS is ignored and leaves the UI unchanged.
            default:
                break;
        }
    }

}
