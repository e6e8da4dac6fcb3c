package com.mivaro.mobile.epa.utils;

import android.app.Activity;

import com.mivaro.mobile.epa.response.ButtonConfig;
import com.mivaro.mobile.epa.dialog.ErrorCodeDialog.ErrorCodeCallback;

/**
 * Both buttons' actions go through leftButtonEvent, so the dialog's choice has no effect on which
 * event runs.
 */
final class DefaultActivityCallback implements ErrorCodeCallback {
    final Activity activity;
    final ButtonConfig buttonConfig;

    DefaultActivityCallback(Activity activity, ButtonConfig buttonConfig) {
        this.activity = activity;
        this.buttonConfig = buttonConfig;
    }

    @Override
    public void onAction() {
        // buttonConfig must be non-null by the time the dialog fires.
        EpaUtils.handleButtonEvent(this.activity, this.buttonConfig.leftButtonEvent);
    }
}
