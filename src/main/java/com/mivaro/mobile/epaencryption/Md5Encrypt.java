package com.mivaro.mobile.epaencryption;

import java.security.MessageDigest;

import lombok.SneakyThrows;

public class Md5Encrypt  {
    @SneakyThrows
    @SuppressWarnings("all")
    public static String getMD5HexStr(final String data) {
        final MessageDigest mDigest = MessageDigest.getInstance("MD5");
        mDigest.reset();
        mDigest.update(data.getBytes("UTF-8"));
        byte[] bytes = mDigest.digest();

        StringBuffer hexString = new StringBuffer(bytes.length + 10);
        final int iCount = bytes.length;
        for (int i = 0; i < iCount; i++) {
            // Single-digit bytes are padded, so 0x0a becomes "0a", keeping two characters per
            // byte.
            if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
                hexString.append("0").append(
                        Integer.toHexString(0xFF & bytes[i]));
            } else {
                hexString.append(Integer.toHexString(0xFF & bytes[i]));
            }
        }

        return hexString.toString();
    }
}
