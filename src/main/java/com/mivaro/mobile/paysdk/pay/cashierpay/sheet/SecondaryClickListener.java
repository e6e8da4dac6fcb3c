package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.ThreeButtonDialog;

/**
 * Secondary dialog button; it only reports two click events and closes the three-button dialog.
 */
class SecondaryClickListener implements View.OnClickListener {

    final NewPayFragment owner;

    SecondaryClickListener(NewPayFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        DeviceStatisticsUtil.reportClickMap(this.owner.payPageTrackC);
        DeviceStatisticsUtil.reportClickMap(this.owner.setPwdCancelClickParams());
        ThreeButtonDialog.dismissDialog();
    }
}
