package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * Select other payment on the pay-failed dialog: the cashier starts over so another way can be
 * chosen.
 */
class SelectOtherPaymentClickListener implements View.OnClickListener {
    final QuickPaySmsFragment.QuickPayCallback owner;

    SelectOtherPaymentClickListener(QuickPaySmsFragment.QuickPayCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onClick(View v) {
        CustomDialog2.dismissDialog();
        PayResultUtils.restartCommonPay(owner.fragment.getActivity());
    }
}
