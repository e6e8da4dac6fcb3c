package com.mivaro.webview.j.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 *
 * Description: 通用SharePrf存储
 *
 */
public class CommonPrefs {

    /**
     * Both fields are set together on first getInstance, and getValue and putValue need prefs to
     * be set.
     */
    private static SharedPreferences prefs;
    private static CommonPrefs instance = null;

    /**
     * Lazily creates the single instance and opens the "common" preferences file on the first
     * call; later calls reuse both.
     */
    public static CommonPrefs getInstance() {

        if (instance == null) {
            synchronized (CommonPrefs.class) {
                if (instance == null) {
                    instance = new CommonPrefs();
                    prefs = EpaKitsApplication.getInstance().getSharedPreferences("common", Context.MODE_PRIVATE);
                }
            }

        }
        return instance;
    }

    /**
     * Only Boolean, String, Integer and Long values are written; any other type, including null,
     * writes nothing, but commit still runs synchronously.
     */
    public void putValue(String key, Object value) {
        SharedPreferences.Editor edit = prefs.edit();
        if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);
        }
        edit.commit();
    }
    /**
     * The runtime type of the default picks the getter; any other type, including a null default,
     * is read as a String, and a non-String default throws ClassCastException.
     */
    public <T> Object getValue(String key, T defaultValue) {
        if (defaultValue instanceof Boolean) {
            return prefs
                    .getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs
                    .getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else {
            return prefs.getString(key, (String) defaultValue);
        }
    }

}
