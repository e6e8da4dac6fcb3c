package com.eldero.android.utilslibrary;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * The JS SDK's log: log() for results, b() for the requests it sends.
 */
public final class JLog {
    private static final String TAG = "JSSDK";

    private JLog() {
    }

    public static void log(String msg) {
        LogUtils.d(TAG, msg);
    }

    public static void b(String msg) {
        LogUtils.d(TAG, msg);
    }
}
