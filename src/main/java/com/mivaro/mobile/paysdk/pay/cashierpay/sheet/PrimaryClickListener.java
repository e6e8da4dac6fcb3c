package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.TwoButtonDialog;

class PrimaryClickListener implements View.OnClickListener {

    final NewPayFragment owner;

    PrimaryClickListener(NewPayFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        DeviceStatisticsUtil.reportClickMap(this.owner.bankErrorPrimaryClickParams());
        // Reports the click, closes the two-button dialog, then starts payment on the owner.
        TwoButtonDialog.dismissDialog();
        this.owner.startPay();
    }
}
