package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.PayResult;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;

/**
 * 支付完成结果回调
 */
class FastPayStatusListener implements StatusCallback {

    final DenseSecurityPayFragment host;

    FastPayStatusListener(DenseSecurityPayFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onStatus(PayResult result) {
        // Only SUCCESS marks the host activity for reload. The cast requires that activity to be a
        // FastPayNewActivity.
        switch (result) {
            case SUCCESS:
                ((FastPayNewActivity)host.rootActivity).markForReload();
                break;
            default:
                break;
        }
    }
}
