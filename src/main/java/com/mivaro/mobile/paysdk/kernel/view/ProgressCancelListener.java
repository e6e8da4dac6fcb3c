package com.mivaro.mobile.paysdk.kernel.view;

import android.view.View;

class ProgressCancelListener
        implements View.OnClickListener {
    final ProgressDialogHelper helper;

    ProgressCancelListener(ProgressDialogHelper helper) {
        this.helper = helper;
    }

    /**
     * A tap dismisses the overlay only when the helper is not locked. While locked, taps are
     * swallowed.
     */
    @Override
    public void onClick(View v) {
        if (helper.locked) {
            return;
        }
        this.helper.dismiss();
    }
}
