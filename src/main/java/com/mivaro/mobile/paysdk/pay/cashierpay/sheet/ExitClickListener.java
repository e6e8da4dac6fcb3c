package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

/**
 * Cancel button of the set-password dialog shown when the account has no pay password: reports
 * the click, closes the dialog and lets the owner unlock its page.
 */
class ExitClickListener implements View.OnClickListener {
    final NewPayFragment owner;

    ExitClickListener(NewPayFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        DeviceStatisticsUtil.reportClickMap(this.owner.setPwdCancelClickParams());
        CustomDialog2.dismissDialog();
        this.owner.dismissDialogs();
    }
}
