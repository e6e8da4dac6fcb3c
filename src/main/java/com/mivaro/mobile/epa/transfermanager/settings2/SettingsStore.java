package com.mivaro.mobile.epa.transfermanager.settings2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 转账本地存储: texts kept on the device under a key, such as the fee notices the user confirmed.
 */
public class SettingsStore {

    private SharedPreferences preferences;

    public SettingsStore(Context context) {
        this.preferences = context.getSharedPreferences("transfer_settings", Context.MODE_PRIVATE);
    }

    /**
     * Null when nothing was saved under the key.
     */
    public String loadString(String key) {
        return preferences.getString(key, null);
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
