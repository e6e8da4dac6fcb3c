package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.service.im.event.ConnectAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;

/**
 * Base for tasks whose result code can report an expired session.
 */
public abstract class BaseSessionAuthTask extends SuningJsonTask {
    protected static final String ERROR_CODE_SESSION_INVALID = "999";

    /**
     * content is used as the log tag. Only "999" triggers the reconnect event; other codes are
     * only logged.
     */
    protected void doSessionAuth(String content, Context context, String resultCode) {
        SuningLog.i(content, "_fun#doSessionAuth:resultCode = " + resultCode);
        if (ERROR_CODE_SESSION_INVALID.equals(resultCode)) {
            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_RECONNECT, "session auth expired");
        }
    }
}
