package com.mivaro.sastatistics.tools;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.mivaro.sastatistics.StatisticsProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Local Configuration Storage
 */

public class LocalStorage {

    /**
     * The preference file name is tied to StatisticsProcessor's canonical name. Renaming that
     * class switches to a new file, and earlier values are not read.
     */
    private static final String prefsName = StatisticsProcessor.class.getCanonicalName();
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * A single editor is kept. Changes from the WithoutCommit methods stay pending until commit,
     * put, remove or appendToList applies them.
     */
    @SuppressLint("CommitPrefEdits")
    private LocalStorage(Context context) {
        this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    /**
     * Double-checked locking; the volatile instance field publishes the fully built object. Only
     * the application context is kept, never the caller's context.
     */
    public static LocalStorage getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalStorage.class) {
                if (instance == null) {
                    instance = new LocalStorage(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final <T> void putWithoutCommit(String key, T value) {
        this.save(key, value, false);
    }

    @SuppressWarnings("unchecked")
    public final <T> T get(String key, T defVal) {
        if (this.prefs == null) {
            SdkLogger.warn("SPreferences", "Settings is NULL");
            return defVal;
        }
        T ret = defVal;
        // Only String, Boolean, Float, Long and Integer defaults are looked up. Any other type, or
        // a null default, returns defVal without reading.
        if (defVal instanceof String) {
            ret = (T) this.prefs.getString(key, (String) defVal);
        } else if (defVal instanceof Boolean) {
            ret = (T) Boolean.valueOf(this.prefs.getBoolean(key, (Boolean) defVal));
        } else if (defVal instanceof Float) {
            ret = (T) Float.valueOf(this.prefs.getFloat(key, (Float) defVal));
        } else if (defVal instanceof Long) {
            // The stored value must have the same type as defVal, otherwise SharedPreferences
            // throws ClassCastException.
            ret = (T) Long.valueOf(this.prefs.getLong(key, (Long) defVal));
        } else if (defVal instanceof Integer) {
            ret = (T) Integer.valueOf(this.prefs.getInt(key, (Integer) defVal));
        }
        SdkLogger.info("SPreferences", "get key: " + key + "=" + ret);
        return ret;
    }

    public final void removeWithoutCommit(String key) {
        if (this.editor == null) {
            SdkLogger.warn("SPreferences", "Settings Editor is NULL");
            return;
        }
        this.editor.remove(key);
        SdkLogger.info("SPreferences", "remove editor key:" + key);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public final void commit() {
        if (this.editor == null) {
            SdkLogger.warn("SPreferences", "Settings Editor is NULL");
            return;
        }
        int currentVersion = Build.VERSION.SDK_INT;
        // apply writes to disk asynchronously, while reads through prefs see the change at once.
        this.editor.apply();
    }

    public final <T> void put(String key, T value) {
        this.save(key, value, true);
    }

    private <T> void save(String key, T value, boolean needCommit) {
        if (this.editor == null) {
            SdkLogger.warn("SPreferences", "Settings Editor is NULL");
            return;
        }
        // Values of any other type are not stored, yet they are still logged and the commit still
        // runs.
        if (value instanceof String) {
            this.editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            this.editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            this.editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            this.editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            this.editor.putInt(key, (Integer) value);
        }
        SdkLogger.info("SPreferences", "save cover key :" + key + "=" + value);
        if (needCommit) {
            this.commit();
        }
    }

    public final void remove(String key) {
        if (this.editor == null) {
            SdkLogger.warn("SPreferences", "Settings Editor is NULL");
            return;
        }
        this.editor.remove(key);
        SdkLogger.info("SPreferences", "remove key:" + key);
        this.commit();
    }

    public final <T> void appendToList(String key, T data, Class<T> type) {
        List<T> list;
        // Missing or unreadable stored data starts a new list, so a bad value is replaced rather
        // than kept.
        String str = this.get(key, "");
        List<T> fromJsonList = JSONUtil.fromJsonList(str, type);
        if (fromJsonList == null) {
            list = new ArrayList<T>();
        } else {
            list = fromJsonList;
        }
        list.add(data);
        String jsonList = JSONUtil.toJson(list);
        // If serialization fails, nothing is saved and the stored list stays as it was.
        if (!TextUtils.isEmpty(jsonList)) {
            this.save(key, jsonList, true);
        }
    }

    public final Map<String, ?> getAll() {
        return this.prefs.getAll();
    }

    private static volatile LocalStorage instance;

}
