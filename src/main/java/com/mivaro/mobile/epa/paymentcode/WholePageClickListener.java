package com.mivaro.mobile.epa.paymentcode;

import android.view.View;

/**
 * A tap on the page outside the content of the coupon return screen leaves it as the finish
 * button does.
 */
class WholePageClickListener implements View.OnClickListener {

    final VirtualArchRestitutionActivity activity;

    WholePageClickListener(VirtualArchRestitutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishOrOpenDetail();
    }
}
