package com.mivaro.service.ebuy.service.user.util;

import android.os.Bundle;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;

/**
 * Keeps the log-on cookies across runs in the preferences: "idrmeNewCookie" holds ids_r_me (the
 * user service reads the others only while it is set), beside TGC, authId, tradeMA and rolloutLdc.
 */
public class CookieKeeper {

    private static final String KEY_IDRME = "idrmeNewCookie";
    private static final String KEY_TGC = "tgcNewCookie";
    private static final String KEY_AUTH_ID = "authIdNewCookie";
    private static final String KEY_TRADE_MA = "tradeMANewCookie";
    private static final String KEY_ROLLOUT_LDC = "rolloutLdcNewCookie";

    public static void saveCookiesNew(String idrme, String tgc, String authId, String tradeMA,
                                      String rolloutLdc) {
        SuningSP sp = SuningSP.getInstance();
        sp.putPreferencesVal(KEY_IDRME, idrme == null ? "" : idrme);
        sp.putPreferencesVal(KEY_TGC, tgc == null ? "" : tgc);
        sp.putPreferencesVal(KEY_AUTH_ID, authId == null ? "" : authId);
        sp.putPreferencesVal(KEY_TRADE_MA, tradeMA == null ? "" : tradeMA);
        sp.putPreferencesVal(KEY_ROLLOUT_LDC, rolloutLdc == null ? "" : rolloutLdc);
    }

    /** The kept cookies under idrme, tgc, authId, tradeMA and rolloutLdc. */
    public static Bundle getCookiesNew() {
        SuningSP sp = SuningSP.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("idrme", sp.getPreferencesVal(KEY_IDRME, ""));
        bundle.putString("tgc", sp.getPreferencesVal(KEY_TGC, ""));
        bundle.putString("authId", sp.getPreferencesVal(KEY_AUTH_ID, ""));
        bundle.putString("tradeMA", sp.getPreferencesVal(KEY_TRADE_MA, ""));
        bundle.putString("rolloutLdc", sp.getPreferencesVal(KEY_ROLLOUT_LDC, ""));
        return bundle;
    }

    public static void clearCookies() {
        saveCookiesNew("", "", "", "", "");
    }
}
