package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

class HideKeyboardCallback implements StatusCallback {

    final NewPayFragment owner;

    HideKeyboardCallback(NewPayFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onStatus(KernelConfig.PayResult result) {
        // Restarts common pay whatever the result, but only while the fragment is still attached
        // to an activity.
        if (this.owner.getActivity() != null) {
            PayResultUtils.restartCommonPay(this.owner.getActivity());
        }

    }
}
