/*
 * Receives the result of the retrieve-pay-password flow opened from DensePayFragment's title bar.
 * On SUCCESS it calls enableSimplePass on the host, which must be a SingleClickPayEnteryActivity
 * or the cast throws; every other result is ignored.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.simplepay;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.SingleClickPayEnteryActivity;

class SingleClickPayResultCallback implements StatusCallback {
    final DensePayFragment fragment;

    SingleClickPayResultCallback(DensePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatus(KernelConfig.PayResult result) {
        switch (result) {
            case SUCCESS:
                ((SingleClickPayEnteryActivity) fragment.sheetActivity).enableSimplePass();
                break;
        }
    }
}
