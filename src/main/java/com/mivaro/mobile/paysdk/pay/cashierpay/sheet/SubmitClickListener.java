package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.ThreeButtonDialog;

/**
 * Dialog button that reports two click events, asks the owner to send an SMS code, then closes the
 * three-button dialog.
 */
class SubmitClickListener implements View.OnClickListener {

    final NewPayFragment owner;

    SubmitClickListener(NewPayFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        DeviceStatisticsUtil.reportClickMap(this.owner.payPageTrackB);
        DeviceStatisticsUtil.reportClickMap(this.owner.setPwdOtherClickParams());
        this.owner.sendSmsCode();
        ThreeButtonDialog.dismissDialog();
    }
}
