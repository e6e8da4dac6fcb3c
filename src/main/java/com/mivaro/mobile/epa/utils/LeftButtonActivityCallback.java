package com.mivaro.mobile.epa.utils;

import android.app.Activity;

import com.mivaro.mobile.epa.response.ButtonConfig;
import com.mivaro.mobile.epa.dialog.ErrorCodeDialog.ErrorCodeCallback;

/**
 * Runs the left button's configured event when the dialog action fires.
 */
final class LeftButtonActivityCallback implements ErrorCodeCallback {
    final Activity activity;
    final ButtonConfig buttonConfig;

    LeftButtonActivityCallback(Activity activity, ButtonConfig buttonConfig) {
        this.activity = activity;
        this.buttonConfig = buttonConfig;
    }

    @Override
    public void onAction() {
        // buttonConfig must be non-null when the dialog calls back.
        EpaUtils.handleButtonEvent(this.activity, this.buttonConfig.leftButtonEvent);
    }
}
