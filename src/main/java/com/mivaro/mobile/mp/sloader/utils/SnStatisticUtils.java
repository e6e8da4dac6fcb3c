package com.mivaro.mobile.mp.sloader.utils;

import com.mivaro.mobile.mp.util.SMPLog;

/**
 * The loading log of a mini program: each step of finding, downloading and checking its package,
 * under its appId.
 */
public class SnStatisticUtils {

    private static final String TAG = "SnmpLoad";

    public static void log(String appId, String msg) {
        SMPLog.i(TAG, "[" + appId + "] " + msg);
    }
}
