package com.mivaro.mobile.epa.paymentcode;

import android.view.View;

/**
 * Takes the taps on the content of the coupon return screen, so that they don't reach the page
 * behind it and leave the screen.
 */
class ContentClickListener implements View.OnClickListener {

    final VirtualArchRestitutionActivity activity;

    ContentClickListener(VirtualArchRestitutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
