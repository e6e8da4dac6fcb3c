package com.mivaro.cloud.push.pushservice.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored push switch of this app. Push is on until the switch is turned off.
 */
public class PushSwitchStore {

    private static final String PREFS = "push_service_switch";

    private static final String KEY_ENABLED = "push_enabled";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isPushEnabled(Context context) {
        return prefs(context).getBoolean(KEY_ENABLED, true);
    }

    public static void setPushEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }
}
