package com.mivaro.mobile.epa.cache;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件名生成器，使用MD5
 */
public class FileNameGenerator {
    public String fileNameFor(String url) {
        String extension = "";
        // An extension is kept only if the last dot comes after the last slash and has at most 4
        // characters after it.
        int indexOfEp = url.lastIndexOf('.');
        int indexOfSp = url.lastIndexOf('/');
        // For example "a/b/pic.jpeg" keeps "jpeg", a 5-character suffix like ".webpx" is dropped,
        // and "a.b/c" keeps nothing.
        if (indexOfEp != -1 && indexOfEp > indexOfSp &&
                indexOfEp + 2 + 4 > url.length()) {
            extension = url.substring(indexOfEp + 1, url.length());
        }
        String key = "";
        try {
            MessageDigest e = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the same URL can hash differently
            // across charsets.
            byte[] bytes = e.digest(url.getBytes());
            StringBuffer hashString = new StringBuffer();
            // 16 digest bytes become 32 lowercase hex characters.
            for (byte b : bytes) {
                hashString.append(String.format("%02x", b));
            }
            key = hashString.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        // A URL ending in '.' gives an empty extension, so only the hash is returned.
        return TextUtils.isEmpty(extension) ? key : key + "." + extension;
    }

}
