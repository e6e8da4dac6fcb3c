package com.mivaro.mobile.epa.paymentcode.collectmoney.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * Times the server gave per account (the face-pay status query's firstTime, by account number);
 * "" for an account with none.
 */
public final class SmsTimePrefs {

    private static SmsTimePrefs instance;

    private final SharedPreferences prefs;

    private SmsTimePrefs(Context context) {
        prefs = context.getSharedPreferences("payment_sms_time", Context.MODE_PRIVATE);
    }

    public static synchronized SmsTimePrefs getInstance() {
        if (instance == null) {
            instance = new SmsTimePrefs(EpaKitsApplication.getInstance());
        }
        return instance;
    }

    public String getValue(String key) {
        return prefs.getString(key, "");
    }

    public void setValue(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
