package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.view.View;

/**
 * A tap on the error view loads the group orders again.
 */
class OrderErrorClickListener implements View.OnClickListener {
    private final SpellChargeOrderDetailsActivity activity;

    OrderErrorClickListener(SpellChargeOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadOrders();
    }
}
