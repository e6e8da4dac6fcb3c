package com.mivaro.mobile.paysdk;

import android.app.Activity;
import android.view.View;

/**
 * Default back button of BaseActivity: closes the screen.
 */
class FinishOnClickListener implements View.OnClickListener {
    private final Activity activity;

    FinishOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
