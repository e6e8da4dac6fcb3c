package com.mivaro.service.ebuy.service.switchs.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 开关配置：取到的开关值先放在内存里，saveSwitchConfigPreference 时一并存入本地，下次启动仍可读到
 */
public class SwitchConfigManager {

    private static final String PREFS_NAME = "switch_config";

    private static SwitchConfigManager sInstance;

    private final SharedPreferences mPreferences;

    /** Values put since the last save. */
    private final Map<String, String> mPending = new HashMap<String, String>();

    private SwitchConfigManager(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SwitchConfigManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SwitchConfigManager(context);
        }
        return sInstance;
    }

    /**
     * The value put or saved under the key, or defaultValue when there is none.
     */
    public synchronized String getSwitchValue(String key, String defaultValue) {
        if (mPending.containsKey(key)) {
            return mPending.get(key);
        }
        return mPreferences.getString(key, defaultValue);
    }

    public String getSwitchValue(String key) {
        return getSwitchValue(key, "");
    }

    public synchronized void putString(String key, String value) {
        mPending.put(key, value);
    }

    public synchronized void saveSwitchConfigPreference() {
        SharedPreferences.Editor editor = mPreferences.edit();
        for (Map.Entry<String, String> entry : mPending.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
        mPending.clear();
    }
}
