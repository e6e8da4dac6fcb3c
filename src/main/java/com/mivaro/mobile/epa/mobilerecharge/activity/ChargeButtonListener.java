package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.view.View;

import com.mivaro.mobile.epa.mobilerecharge.MobileRechargeHelper;

/**
 * "去充话费": opens the phone recharge page in place of the coupon list.
 */
class ChargeButtonListener implements View.OnClickListener {
    private final MobileCouponsActivity activity;

    ChargeButtonListener(MobileCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobileRechargeHelper.getInstance().launchMobileCharge(activity, 0);
        activity.finish();
    }
}
