/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters; if MD5 is not
 * available the input comes back unchanged.
 */
package com.mivaro.dnscache.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

    public static String md5(String value) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(value.getBytes());
            byte[] digestBuffer = messageDigest.digest();

            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < digestBuffer.length; i++) {
                int v = digestBuffer[i];
                // Java bytes are signed, so -1 becomes 255 and prints "ff"; values under 16 get a
                // leading zero, so 10 prints "0a".
                if (v < 0) {
                    v += 256;
                }
                if (v < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(v));
            }
            value = hexString.toString();
        } catch (NoSuchAlgorithmException ex) {

        }
        return value;
    }
}
