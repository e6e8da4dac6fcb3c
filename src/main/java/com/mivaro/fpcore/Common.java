package com.mivaro.fpcore;

import android.os.Build;

import java.security.MessageDigest;

/**
 * Small helpers the collector shares.
 */
public class Common {

    /**
     * An address as Wi-Fi and DHCP give it (lowest byte first), in dotted form.
     */
    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
                + ((ip >> 24) & 0xFF);
    }

    /**
     * 40 lowercase hex chars, or "" if SHA-1 is unavailable.
     */
    public static String encryptSha1(byte[] src) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(src);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }
}
