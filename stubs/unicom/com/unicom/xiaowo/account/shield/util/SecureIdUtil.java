// Part of the stand-in for the China Unicom one-tap log-in SDK (com.unicom.xiaowo.account.shield), which no registry serves.
// SecureIdUtil.encode: the SHA-256 of a text, in hex.
package com.unicom.xiaowo.account.shield.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class SecureIdUtil {
    private SecureIdUtil() {
    }

    public static String encode(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
