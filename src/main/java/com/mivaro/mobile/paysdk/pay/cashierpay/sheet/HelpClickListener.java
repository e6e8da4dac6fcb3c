package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.TwoButtonDialog;

/**
 * Help button: reports the click, closes the two-button dialog, then lets the owner close its
 * remaining dialogs.
 */
class HelpClickListener implements View.OnClickListener {

    final NewPayFragment owner;

    HelpClickListener(NewPayFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        DeviceStatisticsUtil.reportClickMap(this.owner.bankErrorSecondaryClickParams());
        TwoButtonDialog.dismissDialog();
        this.owner.dismissDialogs();
    }
}
