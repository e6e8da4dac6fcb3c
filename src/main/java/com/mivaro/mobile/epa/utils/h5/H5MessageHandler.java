package com.mivaro.mobile.epa.utils.h5;

import android.os.Handler;
import android.os.Message;

/**
 * Hands each message of the page (CODEBACK, ERROR_PAGE) to the activity's disposeHandlerMessage.
 */
final class H5MessageHandler extends Handler {
    final EPAH5BaseActivity activity;

    H5MessageHandler(EPAH5BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.disposeHandlerMessage(msg);
    }
}
