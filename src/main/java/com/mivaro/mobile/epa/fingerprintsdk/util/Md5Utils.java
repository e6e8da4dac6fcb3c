package com.mivaro.mobile.epa.fingerprintsdk.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * Returns the lowercase hex MD5 of the string's UTF-8 bytes. The 16 digest bytes give 32
     * characters. A null str throws NullPointerException.
     */
    public static String md5(String str) {
        MessageDigest mdAlgorithm = null;
        try {
            mdAlgorithm = MessageDigest.getInstance("MD5");
            mdAlgorithm.reset();
            mdAlgorithm.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
        }
        if (mdAlgorithm == null) {
            return null;
        }
        byte[] digest = mdAlgorithm.digest();
        int len = digest.length;
        StringBuffer hexstr = new StringBuffer(len + 10);
        // 遍历MD5字节数组
        for (int i = 0; i < len; i++) {
            // Single-digit bytes are padded: 0x0A gives "a" and is appended as "0a", so every byte
            // takes exactly two characters.
            if (Integer.toHexString(digest[i] & 0xFF).length() == 1) {
                hexstr.append("0");
                hexstr.append(Integer.toHexString(digest[i] & 0xFF));
            } else {
                hexstr.append(Integer.toHexString(digest[i] & 0xFF));
            }
        }
        return hexstr.toString();
    }
}
