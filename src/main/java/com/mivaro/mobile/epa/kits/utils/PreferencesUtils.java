/*
 * Stores and reads single boolean, float, int, long and String values in Android SharedPreferences
 * opened in MODE_PRIVATE. The short overloads fill in the file name PREFERENCE_NAME and, for
 * reads, a fixed default, then delegate to the overloads that take an explicit file name. Those
 * open the file by name and either read one key or stage one key on an Editor and commit it. No
 * state is held in the class itself, so a value written under one file name is only visible to
 * reads that pass the same name.
 */
package com.mivaro.mobile.epa.kits.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {

    /**
     * Preference file used by every overload without a prefName parameter; changing it makes
     * values saved under the old name unreadable through those overloads.
     */
    public static final String PREFERENCE_NAME = "com.mivaro.mobile.epa_preferences";

    /**
     * Writes to the default file and returns the commit result of the four-argument overload.
     */
    public static boolean putBoolean(Context context, String key, boolean flag) {
        return putBoolean(context, PREFERENCE_NAME, key, flag);
    }

    public static boolean putFloat(Context context, String key, float value) {
        return putFloat(context, PREFERENCE_NAME, key, value);
    }


    public static boolean putInt(Context context, String key, int value) {
        return putInt(context, PREFERENCE_NAME, key, value);

    }

    public static boolean putLong(Context context, String key, long value) {
        return putLong(context, PREFERENCE_NAME, key, value);

    }

    public static boolean putString(Context context, String key, String value) {
        return putString(context, PREFERENCE_NAME, key, value);

    }

    /**
     * Missing keys read as false, so a stored false and an absent key give the same result.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    /**
     * Missing keys read as -1, so a stored -1 can't be told apart from an absent key; getInt and
     * getLong below behave the same way.
     */
    public static float getFloat(Context context, String key) {
        return getFloat(context, key, -1);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, -1);
    }

    /**
     * Missing keys read as null.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, -1);
    }

    public static boolean getBoolean(Context context, String key,
                                     boolean defaultValue) {
        return getBoolean(context, PREFERENCE_NAME, key, defaultValue);
    }

    public static float getFloat(Context context, String key,
                                 float defaultValue) {
        return getFloat(context, PREFERENCE_NAME, key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getInt(context, PREFERENCE_NAME, key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getLong(context, PREFERENCE_NAME, key, defaultValue);
    }

    public static String getString(Context context, String key,
                                   String defaultValue) {
        return getString(context, PREFERENCE_NAME, key, defaultValue);
    }

    /**
     * Each put overload opens the named file, stages one value on a fresh Editor and calls commit,
     * which writes synchronously on the calling thread and returns whether the write reached
     * storage; the other four put methods follow the same steps.
     */
    public static boolean putBoolean(Context context, String prefName,
                                     String key, boolean flag) {
        SharedPreferences preferences = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, flag);
        return edit.commit();
    }

    public static boolean putFloat(Context context, String prefName,
                                   String key, float value) {
        SharedPreferences preferences = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putFloat(key, value);
        return edit.commit();
    }

    public static boolean putInt(Context context, String prefName,
                                 String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        return edit.commit();
    }

    public static boolean putLong(Context context, String prefName,
                                  String key, long value) {
        SharedPreferences preferences = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(key, value);
        return edit.commit();
    }

    public static boolean putString(Context context, String prefName,
                                    String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        return edit.commit();
    }

    /**
     * Each get overload opens the named file and returns the stored value, or defaultValue when
     * the key is absent; a key stored under a different type makes SharedPreferences throw
     * ClassCastException.
     */
    public static boolean getBoolean(Context context, String prefName,
                                     String key, boolean defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defaultValue);
    }

    public static float getFloat(Context context, String prefName,
                                 String key, float defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        return preferences.getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String prefName, String key,
                             int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String prefName, String key,
                               long defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        return preferences.getLong(key, defaultValue);
    }

    public static String getString(Context context, String prefName,
                                   String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }

}
