package com.mivaro.mobile.paysdk.pay.virtual_ticket.restitution.ui;

import android.view.View;

/**
 * A tap on the page outside the content leaves it as the finish button does.
 */
class ViewLayoutClickListener implements View.OnClickListener {
    final VirtualTicketRestitutionActivity activity;

    ViewLayoutClickListener(VirtualTicketRestitutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToNext();
    }
}
