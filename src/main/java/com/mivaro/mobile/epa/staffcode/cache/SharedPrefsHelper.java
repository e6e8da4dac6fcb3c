package com.mivaro.mobile.epa.staffcode.cache;

import android.content.SharedPreferences;
import android.os.Build;

import com.mivaro.mobile.epa.EPApp;

/**
 * 描述：文件存储
 */

class SharedPrefsHelper {
    private SharedPreferences prefs = null;


    protected SharedPrefsHelper(String name) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        prefs = EPApp.instance.getSharedPreferences(name, 0);
    }

    /**
     * 存储类型
     */
    public void putValue(String key, Object value) {
        // Does nothing while no preferences are held. A value of any other type, or null, stores
        // nothing, but the empty edit is still flushed.
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (value instanceof String) {
                editor.putString(key, String.valueOf(value));
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, Boolean.valueOf(String.valueOf(value)));
            } else if (value instanceof Long) {
                editor.putLong(key, Long.valueOf(String.valueOf(value)));
            } else if (value instanceof Integer) {
                editor.putInt(key, Integer.valueOf(String.valueOf(value)));
            } else if (value instanceof Float) {
                editor.putFloat(key, Float.valueOf(String.valueOf(value)));
            }
            // apply() exists from GINGERBREAD on and writes in the background. commit() blocks
            // until the write is done.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
    }

    /**
     * 获得缓存字符串
     */
    public String getString(String key, String defValue) {
        if (prefs != null) {
            return prefs.getString(key, defValue);
        }
        return defValue;
    }

    public boolean getBoolean(String key, boolean defValue) {
        if (prefs != null) {
            return prefs.getBoolean(key, defValue);
        }

        return defValue;
    }


    /**
     * Returns true when at least one key was given, even if none existed. Returns false with no
     * keys or no preferences.
     */
    public boolean remove(String... keys) {
        if (prefs == null) {
            return false;
        }

        if (keys != null && keys.length > 0) {
            SharedPreferences.Editor editor = prefs.edit();
            for (String key : keys) {
                editor.remove(key);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.commit();
            }
            return true;
        }
        return false;
    }

    public void clear2() {
        if (prefs != null) {
            // Wipes every key in this file, not just the keys this class wrote.
            SharedPreferences.Editor editor = prefs.edit().clear();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
    }
}
