package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.result.FastPayNavigator;

/**
 * Cancel always ends as ABORT, but the route depends on resultPath.
 */
class FastPayCancelClickListener implements View.OnClickListener {
    final FastPayGuideFragment fragment;

    FastPayCancelClickListener(FastPayGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.resultPath != null) {
            // "singleClickPay" exits the whole SDK. "showCashier" finishes this activity and
            // notifies with preSingleClickPay "1". Any other non-null value does nothing.
            if ("singleClickPay".equals(fragment.resultPath)) {
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
            } else if ("showCashier".equals(fragment.resultPath)) {
                fragment.getActivity().finish();
                PayKernelApplication.setInitialized(true);
                Bundle ab = new Bundle();
                ab.putString("preSingleClickPay", "1");
                FastPayNavigator.getInstance().notifyResult(KernelConfig.PayResult.ABORT, ab);
            }
        } else {
            // With no resultPath, it finishes and notifies ABORT with no extra bundle.
            fragment.getActivity().finish();
            PayKernelApplication.setInitialized(true);
            FastPayNavigator.getInstance().notifyResult(KernelConfig.PayResult.ABORT, null);
        }
    }
}
