package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * Pay again on the pay-again dialog: the cashier starts over with the original pay bundle.
 */
class PayAgainClickListener implements View.OnClickListener {
    final QuickPaySmsFragment fragment;

    PayAgainClickListener(QuickPaySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CustomDialog2.dismissDialog();
        PayResultUtils.restartCommonPay(fragment.getActivity());
    }
}
