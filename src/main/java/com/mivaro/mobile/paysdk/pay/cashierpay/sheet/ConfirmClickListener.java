package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

/**
 * Set-password button of the dialog shown when the account has no pay password: reports the
 * click and opens the set-password page, whose callback restarts common pay, as the
 * forgot-password button of the three-button dialog does.
 */
class ConfirmClickListener implements View.OnClickListener {
    final NewPayFragment owner;

    ConfirmClickListener(NewPayFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        DeviceStatisticsUtil.reportClickMap(this.owner.payPageTrackA);
        DeviceStatisticsUtil.reportClickMap(this.owner.setPwdClickParams());
        DeviceStatisticsUtil.fetchAppConfig(this.owner.getActivity(), new HideKeyboardCallback(this.owner));
        CustomDialog2.dismissDialog();
    }
}
