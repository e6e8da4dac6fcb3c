package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;

/**
 * 处理快付新页面支付结果统一回调
 */
class PayResultListener implements StatusCallback {
    final FastPaySimpleFragment fragment;

    PayResultListener(FastPaySimpleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatus(KernelConfig.PayResult result) {
        switch (result) {
            case SUCCESS:
                // Only SUCCESS marks the host for reload. Any host that is not
                // FastPayOpenPaySheetActivity is cast to FastPayNewActivity, so the host must be
                // one of the two.
                if (fragment.rootActivity instanceof FastPayOpenPaySheetActivity)
                    ((FastPayOpenPaySheetActivity) fragment.rootActivity).markForReload();
                else
                    ((FastPayNewActivity) fragment.rootActivity).markForReload();
                break;
            default:
                break;
        }

    }
}
