package com.mivaro.mobile.paysdk.pay.qpayfirst;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * 点击时以失败结果返回
 *
 */
class FailureClickListener implements android.view.View.OnClickListener {
    /**
     * The callback argument is ignored. Every click ends the SDK with FAILURE.
     */
    FailureClickListener(QuickPaySmsFragment.ActivateCertCallback activateCertCallback) {
    }

    @Override
    public void onClick(android.view.View view) {
        PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
    }
}
