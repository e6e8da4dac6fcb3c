package com.mivaro.mobile.epa.paymentcode;

import android.view.View;

/**
 * The finish button of the coupon return screen: on to the bill detail, or closes.
 */
class FinishClickListener implements View.OnClickListener {

    final VirtualArchRestitutionActivity activity;

    FinishClickListener(VirtualArchRestitutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishOrOpenDetail();
    }
}
