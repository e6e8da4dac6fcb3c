package com.mivaro.mobile.epa.utils.h5;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * The confirm box's cancel button answers the page with false.
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {
    final EPAH5BaseActivity activity;
    final JsResult result;

    DialogCancelListener(EPAH5BaseActivity activity, JsResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
