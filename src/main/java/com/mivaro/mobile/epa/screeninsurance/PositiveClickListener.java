package com.mivaro.mobile.epa.screeninsurance;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * The OK button of the page's alert: settles the alert so the page goes on.
 */
class PositiveClickListener implements DialogInterface.OnClickListener {
    final ScreenInsuranceActivity activity;
    final JsResult result;

    PositiveClickListener(ScreenInsuranceActivity activity, JsResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
