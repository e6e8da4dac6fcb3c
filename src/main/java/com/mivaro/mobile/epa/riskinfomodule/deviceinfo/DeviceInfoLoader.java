package com.mivaro.mobile.epa.riskinfomodule.deviceinfo;

import android.content.Context;

public class DeviceInfoLoader {

    private static boolean loadStarted = false;

    private static boolean deviceInfo = false;

    public static synchronized void start(final Context context, final String url) {

        if (loadStarted) {
            return;
        }
        loadStarted = true;
        // Only the first call starts collection; later calls return at once, whatever their
        // context or url.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Until this background thread finishes, getDeviceInfo returns "false".
                deviceInfo = DeviceInfoCollector.collect(context, url, null);
            }
        }).start();
    }

    /**
     * Returns the text form of the stored flag, either "true" or "false".
     */
    public static String getDeviceInfo() {
        return String.valueOf(deviceInfo);
    }

}
