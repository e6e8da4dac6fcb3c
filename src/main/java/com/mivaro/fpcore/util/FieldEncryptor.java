package com.mivaro.fpcore.util;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FieldEncryptor {

    public static native String a(String content, byte[] key);

    public static String decodeString(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            // Flags 10 combine Base64.URL_SAFE and Base64.NO_WRAP.
            byte[] temp = Base64.decode(content, 10);
            char[] chars = new String(temp).toCharArray();
            // Worked example: 23 chars gives factor 3, so 'a' (97) becomes 'd' (100) and 126 wraps
            // to 1.
            int factor = chars.length % 10;
            // A length that is a multiple of 10 would give 0, so the shift is raised to 1.
            if (factor == 0) {
                factor++;
            }
            // Shift each character by a length-derived offset, wrapping within 7-bit ASCII
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) ((char) (chars[i] + factor) % 128);
            }
            return new String(chars);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns 32 lowercase hex chars, or "" if MD5 is unavailable.
     */
    public static String md5Hex(byte[] src) {
        String res = "";
        StringBuffer hexString = new StringBuffer();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(src);
            byte[] resBytes = md5.digest();
            for (int i = 0; i < resBytes.length; i++) {
                // Single-digit bytes are zero-padded, e.g. 0x0A becomes "0a", keeping two chars
                // per byte.
                if (Integer.toHexString(0xFF & resBytes[i]).length() == 1) {
                    hexString.append("0");
                    hexString.append(Integer.toHexString(0xFF & resBytes[i]));
                } else {
                    hexString.append(Integer.toHexString(0xFF & resBytes[i]));
                }
            }
            res = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return res;
    }
}
