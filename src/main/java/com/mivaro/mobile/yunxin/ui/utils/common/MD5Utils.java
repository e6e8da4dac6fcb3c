package com.mivaro.mobile.yunxin.ui.utils.common;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /**
     * Null or empty input is returned unchanged. Bytes use the platform default charset, and the
     * result is 32 lowercase hex characters.
     */
    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String tmp = Integer.toHexString(0xFF & aMessageDigest);
                // Pads single-digit bytes, so 0x0a becomes "0a" and the length stays 32.
                if (tmp.length() < 2) {
                    hexString.append('0');
                }
                hexString.append(tmp);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException ignored) {

        }
        return str;
    }
}
