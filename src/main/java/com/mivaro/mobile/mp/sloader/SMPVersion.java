package com.mivaro.mobile.mp.sloader;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps all per-appId records in one preferences file under three keys: appId, appId + "-base" and
 * appId + "-bundleFileLength".
 */
public class SMPVersion {

    private static final String MP_BASE_VERSION = "-base";
    private static final String BUNDLEFILELENGTH = "-bundleFileLength";
    private static final String SP_NAME_SNMPVERSION = "SnmpVersion";

    /**
     * A null version is stored as "". commit() writes before returning, so a read right after sees
     * the new values.
     */
    public static void saveVersionInfo(Context context, String appId, String mpVersion) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME_SNMPVERSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(appId, mpVersion == null ? "" : mpVersion);
        // Writes this fixed base version on every save, whatever mpVersion is.
        editor.putString(appId + MP_BASE_VERSION, "1.2.9");
        editor.commit();
    }

    public static String getMPVersion(Context context, String appId) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME_SNMPVERSION, Context.MODE_PRIVATE);
        return sp.getString(appId, "");
    }

    public static String getMPBaseVersion(Context context, String appId) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME_SNMPVERSION, Context.MODE_PRIVATE);
        return sp.getString(appId + MP_BASE_VERSION, "");
    }

    public static void saveBundleFileLengthInfo(Context context, String appId, long bundleFileLength) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME_SNMPVERSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(appId + BUNDLEFILELENGTH, bundleFileLength);
        editor.commit();
    }

    /**
     * Returns 0 when no merge has saved a length for this appId.
     */
    public static long getLastBundleFileLength(Context context, String appId) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME_SNMPVERSION, Context.MODE_PRIVATE);
        return sp.getLong(appId + BUNDLEFILELENGTH, 0L);
    }

    /**
     * True when version {@code a} is the same as or later than {@code b}, compared part by part as
     * numbers ("1.10.0" is later than "1.9.3"; a missing part counts as 0). A part that is not a
     * number is compared as text.
     */
    public static boolean gteVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i].trim() : "0";
            String y = i < pb.length ? pb[i].trim() : "0";
            int cmp;
            try {
                cmp = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                cmp = x.compareTo(y);
            }
            if (cmp != 0) {
                return cmp > 0;
            }
        }
        return true;
    }
}
