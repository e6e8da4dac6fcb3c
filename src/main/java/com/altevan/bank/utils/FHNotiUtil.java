/*
 * Deprecated lazy singleton whose methods do nothing, except isNotificationListenerEnabled, which
 * always returns true. After the first call, newInstance keeps returning the same object.
 */
package com.altevan.bank.utils;

import android.content.Context;

@Deprecated
public class FHNotiUtil {

    private static FHNotiUtil instance;

    public void start(Context context) {
    }


    private void toggleNotificationListenerService(Context context) {
    }

    public boolean isNotificationListenerEnabled(Context ctx) {
        return true;
    }


    public void openNotificationListenSettings(Context ctx) {
    }

    public static FHNotiUtil newInstance() {
        if (instance == null) {
            instance = new FHNotiUtil();
        }
        return instance;
    }
}
