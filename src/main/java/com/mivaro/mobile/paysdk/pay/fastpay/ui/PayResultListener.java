/*
 * Receives the result of the retrieve-password flow started from the title bar. Only SUCCESS acts,
 * asking the host to show the password page again. The cast means the host must be a
 * FastPayActivity.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.PayResult;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;

class PayResultListener implements StatusCallback {
    final FastPaySimpleFragment fragment;

    PayResultListener(FastPaySimpleFragment fastPaySimpleFragment) {
        fragment = fastPaySimpleFragment;
    }

    @Override
    public void onStatus(final PayResult result) {
        switch (result) {
            case SUCCESS:
                ((FastPayActivity)fragment.rootActivity).requestPwdPage();
                break;
            default:
                break;
        }
    }
}
