package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.view.View;

import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;

/**
 * "去领券": opens the coupon centre page.
 */
class GetCouponButtonListener implements View.OnClickListener {
    private final MobileCouponsActivity activity;

    GetCouponButtonListener(MobileCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChargeHelper.routeToJrUrl(activity, "Coupon");
    }
}
