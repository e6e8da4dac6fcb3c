package com.mivaro.mobile.epa.screeninsurance;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * The cancel button of the page's confirm: answers it with no.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final ScreenInsuranceActivity activity;
    final JsResult result;

    CancelClickListener(ScreenInsuranceActivity activity, JsResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
