package com.mivaro.mobile.paysdk.pay.virtual_ticket.restitution.ui;

import android.view.View;

/**
 * Takes the taps on the coupon content, so that they don't reach the page behind it and leave.
 */
class CouponLayoutClickListener implements View.OnClickListener {
    final VirtualTicketRestitutionActivity activity;

    CouponLayoutClickListener(VirtualTicketRestitutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
