package com.mivaro.mobile.epa.launcher.mypage.auth;

/**
 * The real-name level the my page sends with its icon query, taken from the session's simple auth
 * flag ("" unknown, "0" not authenticated, "1" authenticated; the flag may come zero-padded).
 */
public final class AuthLevel {

    private AuthLevel() {
    }

    /**
     * "01" gives "1" and "00" gives "0"; an empty, missing or non-numeric flag gives "".
     */
    public static String levelFromValue(String value) {
        if (value == null) {
            return "";
        }
        try {
            return String.valueOf(Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
