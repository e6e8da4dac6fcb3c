package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.view.View;

import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;

/**
 * The promotion line opens the promotion page of the last price query.
 */
class PromotionClickListener implements View.OnClickListener {
    private final FastPayActivity2 host;

    PromotionClickListener(FastPayActivity2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.queryResult != null) {
            ChargeHelper.routeToPage(host.activity, host.queryResult.getPromotionUrl());
        }
    }
}
