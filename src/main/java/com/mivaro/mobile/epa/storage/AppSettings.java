package com.mivaro.mobile.epa.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;

/**
 * 应用级的开关（如是否已看过声明与隐私说明、是否同意设备权限），存在应用的偏好文件中，写入即提交。
 */
public class AppSettings {
    private static AppSettings instance;

    private final SharedPreferences preferences;

    private AppSettings(Context context) {
        preferences = context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings(EpaKitsApplication.getInstance());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}
