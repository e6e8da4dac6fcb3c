package com.mivaro.mobile.epa.utils.h5;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * The alert's OK button lets the page go on.
 */
final class DialogOkListener implements DialogInterface.OnClickListener {
    final EPAH5BaseActivity activity;
    final JsResult result;

    DialogOkListener(EPAH5BaseActivity activity, JsResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
