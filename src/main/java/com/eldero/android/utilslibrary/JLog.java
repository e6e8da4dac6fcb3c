package com.eldero.android.utilslibrary;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * The JS SDK's log: log() for results, logRequest() for the requests it sends.
 */
public final class JLog {
    private static final String TAG = "JSSDK";

    private JLog() {
    }

    public static void log(String msg) {
        LogUtils.d(TAG, msg);
    }

    public static void logRequest(String msg) {
        LogUtils.d(TAG, msg);
    }
}
