package com.mivaro.mobile.paysdk;

import android.app.Activity;
import android.view.View;

/**
 * Default close button of BaseDialogActivity: closes the dialog screen.
 */
class CloseOnClickListener implements View.OnClickListener {
    private final Activity activity;

    CloseOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
