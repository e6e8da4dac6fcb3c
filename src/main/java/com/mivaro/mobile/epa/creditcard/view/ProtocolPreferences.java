package com.mivaro.mobile.epa.creditcard.view;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The repayment agreement the user was shown last (its version) and whether they agreed to it,
 * kept on the device.
 */
class ProtocolPreferences {

    private static final String FILE = "creditcard_repayment_protocol";
    private static final String VERSION = "protocolVersion";
    private static final String AGREED = "protocolAgreed";

    private final SharedPreferences preferences;

    ProtocolPreferences(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * "" before any agreement was shown.
     */
    String getProtocolVersion() {
        return preferences.getString(VERSION, "");
    }

    void saveProtocolVersion(String version) {
        preferences.edit().putString(VERSION, version).apply();
    }

    boolean isProtocolAgreed() {
        return preferences.getBoolean(AGREED, false);
    }

    void setProtocolAgreed(boolean agreed) {
        preferences.edit().putBoolean(AGREED, agreed).apply();
    }
}
