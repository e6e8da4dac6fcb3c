package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;

/**
 * On SUCCESS, asks the activity to replace the current page on its next resume; other results are
 * ignored. rootActivity must be a FastPayActivity, or the cast throws.
 */
class FastPayPwdResultListener implements StatusCallback {
    final FastPayPasswordFragment fragment;

    FastPayPwdResultListener(FastPayPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatus(KernelConfig.PayResult result) {
        switch (result) {
            case SUCCESS:
                ((FastPayActivity) fragment.rootActivity).requestPwdPage();
                break;
            default:
                break;
        }
    }
}
