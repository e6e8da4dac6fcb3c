package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.ThreeButtonDialog;

/**
 * Forgot-password dialog button. It reports two click events and fetches app config, whose
 * callback restarts common pay.
 */
class ForgetPwdClickListener implements View.OnClickListener {

    final NewPayFragment owner;

    ForgetPwdClickListener(NewPayFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        DeviceStatisticsUtil.reportClickMap(this.owner.payPageTrackA);
        DeviceStatisticsUtil.reportClickMap(this.owner.setPwdClickParams());
        NewPayFragment fragment = this.owner;
        DeviceStatisticsUtil.fetchAppConfig(fragment.getActivity(), new HideKeyboardCallback(fragment));
        // The dialog closes right after the fetch starts, without waiting for its callback.
        ThreeButtonDialog.dismissDialog();
    }
}
