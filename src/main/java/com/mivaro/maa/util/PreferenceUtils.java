package com.mivaro.maa.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * MAA's preferences. A value is read back as the type of the default given.
 */
public final class PreferenceUtils {

    private static final String PREFS = "maa_preferences";

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void putPreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object getPreference(Context context, String key, Object defValue) {
        SharedPreferences prefs = prefs(context);
        if (defValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defValue);
        }
        if (defValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defValue);
        }
        if (defValue instanceof Long) {
            return prefs.getLong(key, (Long) defValue);
        }
        if (defValue instanceof Float) {
            return prefs.getFloat(key, (Float) defValue);
        }
        return prefs.getString(key, defValue == null ? null : defValue.toString());
    }
}
