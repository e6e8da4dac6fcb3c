package com.mivaro.mobile.epa.screeninsurance;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * The OK button of the page's confirm: answers it with yes.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ScreenInsuranceActivity activity;
    final JsResult result;

    ConfirmClickListener(ScreenInsuranceActivity activity, JsResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
