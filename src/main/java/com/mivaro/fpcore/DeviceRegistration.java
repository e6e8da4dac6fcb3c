package com.mivaro.fpcore;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Gives this installation an id of its own, kept in the app's preferences, that the token
 * is made from before any device id.
 */
public class DeviceRegistration {

    private static final String PREFS = "fp_registration";
    private static final String KEY_ID = "install_id";

    public static synchronized void register(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!sp.contains(KEY_ID)) {
            sp.edit().putString(KEY_ID, UUID.randomUUID().toString()).commit();
        }
    }

    public static String getDeviceIds(Context context) {
        register(context);
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ID, "");
    }
}
