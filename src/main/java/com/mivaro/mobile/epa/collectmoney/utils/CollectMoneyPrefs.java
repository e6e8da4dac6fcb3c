package com.mivaro.mobile.epa.collectmoney.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * The collecting-money settings of the aggregation pages: whether a payment received is announced
 * ("aggregation_is_remind") and each account's last collect code and merchant name.
 */
public final class CollectMoneyPrefs {

    private static CollectMoneyPrefs instance;

    private final SharedPreferences prefs;

    private CollectMoneyPrefs(Context context) {
        prefs = context.getSharedPreferences("collect_money", Context.MODE_PRIVATE);
    }

    public static synchronized CollectMoneyPrefs getInstance() {
        if (instance == null) {
            instance = new CollectMoneyPrefs(EpaKitsApplication.getInstance());
        }
        return instance;
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /** The string kept under the key, or "" when there is none. */
    public String getStringValue(String key) {
        return prefs.getString(key, "");
    }

    /** Keeps a Boolean, Integer, Long or (as text) any other value under the key. */
    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
