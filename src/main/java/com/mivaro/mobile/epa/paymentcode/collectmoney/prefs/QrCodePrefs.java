package com.mivaro.mobile.epa.paymentcode.collectmoney.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * The collect code's settings, such as whether a payment received is announced
 * ("collect_money_is_remind").
 */
public final class QrCodePrefs {

    private static QrCodePrefs instance;

    private final SharedPreferences prefs;

    private QrCodePrefs(Context context) {
        prefs = context.getSharedPreferences("collect_money_qrcode", Context.MODE_PRIVATE);
    }

    public static synchronized QrCodePrefs getInstance() {
        if (instance == null) {
            instance = new QrCodePrefs(EpaKitsApplication.getInstance());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /** Keeps a Boolean, String, Integer or Long under the key. */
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
