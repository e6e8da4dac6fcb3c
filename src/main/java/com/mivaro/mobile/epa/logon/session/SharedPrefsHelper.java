package com.mivaro.mobile.epa.logon.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * Process-wide wrapper over the private "common" preferences file.
 */
public class SharedPrefsHelper {

    private static SharedPrefsHelper instance;

    private static SharedPreferences preferences;

    /**
     * The first call creates the instance and opens the preferences file. Later calls return that
     * same instance.
     */
    public static SharedPrefsHelper getInstance() {
        if (instance == null) {
            synchronized (SharedPrefsHelper.class) {
                if (instance == null) {
                    instance = new SharedPrefsHelper();
                    preferences = EpaKitsApplication.getInstance().getSharedPreferences("common", Context.MODE_PRIVATE);
                }
            }
        }
        return instance;
    }

    /**
     * Only Boolean, String, Integer and Long are written. Any other type, including null, writes
     * nothing, though the empty edit is still applied. apply() commits asynchronously.
     */
    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);

        }
        editor.apply();
    }

    /**
     * The default's runtime type picks the getter. Anything other than Boolean, Long or Integer is
     * cast to String, so the default must be one of these four types or null.
     */
    public <T> Object getValue(String key, T value) {
        if (value instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            return preferences.getLong(key, (Long) value);
        } else if (value instanceof Integer) {
            return preferences.getInt(key, (Integer) value);
        } else {
            return preferences.getString(key, (String) value);
        }
    }

    /**
     * Null input or a null or empty logon id writes nothing. The open id is stored under
     * "<logonId>-type". The cast requires the argument to be an ExchangeRmdNumBean.
     */
    public void saveRandomNumItem(RandomPassInfo pass) {
        if (null != pass) {
            ExchangeRmdNumBean tmp = (ExchangeRmdNumBean) pass;
            if (tmp.getLogonId() != null && !"".equals(tmp.getLogonId())) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(tmp.getLogonId() + "-type", tmp.getOpenId());
                editor.apply();
            }
        }
    }
}
