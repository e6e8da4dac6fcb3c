package com.mivaro.mobile.paysdk.pay.common.view;

import android.view.View;

/**
 * Makes the overlay consume taps so they do not reach views beneath it. The overlay argument is
 * not kept.
 */
class NoOpClickListener implements View.OnClickListener {
    NoOpClickListener(LoadingOverlay overlay) {
    }

    @Override
    public void onClick(View view) {
    }
}
