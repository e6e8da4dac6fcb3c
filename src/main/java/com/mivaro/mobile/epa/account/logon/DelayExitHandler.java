package com.mivaro.mobile.epa.account.logon;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Ends the log-on screen's double-press exit window: message 1, sent 1500 ms after the first Back
 * press, clears exitPending, so a later Back press starts over. The screen is held weakly so a
 * pending message does not keep it alive.
 */
class DelayExitHandler extends Handler {
    private final WeakReference<LogonMainActivity> activity;

    DelayExitHandler(LogonMainActivity activity) {
        this.activity = new WeakReference<LogonMainActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        LogonMainActivity target = activity.get();
        if (msg.what == 1 && target != null) {
            target.exitPending = false;
        }
    }
}
