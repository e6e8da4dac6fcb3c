package com.mivaro.mobile.paysdk.pay.virtual_ticket.restitution.ui;

import android.view.View;

/**
 * The finish button of the coupon return page: on to the paid page or the result.
 */
class ActionButtonClickListener implements View.OnClickListener {
    final VirtualTicketRestitutionActivity activity;

    ActionButtonClickListener(VirtualTicketRestitutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToNext();
    }
}
