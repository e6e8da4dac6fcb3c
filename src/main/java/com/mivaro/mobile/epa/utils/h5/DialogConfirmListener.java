package com.mivaro.mobile.epa.utils.h5;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * The confirm box's OK button answers the page with true.
 */
final class DialogConfirmListener implements DialogInterface.OnClickListener {
    final EPAH5BaseActivity activity;
    final JsResult result;

    DialogConfirmListener(EPAH5BaseActivity activity, JsResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
