package com.mivaro.sastatistics.tools;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import text.CommonUtils2;

/**
 * 统计工具类，提供一些静态方法
 */
public final class StatisticsUtils {

    /**
     * parse yyyyMMddHHmmssSSS formatted time to a millisecond timestamp, -1 on failure
     */
    public static long parseTimestamp(String timesss) {
        // Parsed in the device's default time zone with SimpleDateFormat's default lenient mode.
        long stamp = -1;
        try {
            DateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            Date date = format.parse(timesss);
            stamp = date.getTime();
        } catch (ParseException e) {
            SdkLogger.errorWithThrowable("StatisticsUtils", e.getMessage(), e);
        }
        return stamp;
    }

    /**
     * MD5 of timestamp, a random six-digit number and the given id
     */
    public static String buildVisitorId(String imeiID) {
        Random random = new Random();
        // nextInt(899999) yields 0..899998, so the suffix is 100000..999998, always six digits.
        int suffix = random.nextInt(899999) + 100000;
        String suffixstr = String.valueOf(suffix);
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Hashes millis, the six digits and the id (or "") concatenated.
        return StatisticsUtils.md5(CommonUtils2.concatTwo(timestamp + suffixstr, TextUtils.isEmpty(imeiID) ? "" : imeiID));
    }

    /**
     * Returns null if MD5 or UTF-8 is unavailable, otherwise 32 lowercase hex characters.
     */
    private static String md5(final String string) {
        byte[] digest;
        try {
            String utf8 = "UTF-8";
            MessageDigest instance = MessageDigest.getInstance("MD5");
            digest = instance.digest(string.getBytes(utf8));
        } catch (NoSuchAlgorithmException e) {
            return null;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        StringBuilder hashString = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            final int i = b & 0xff;
            // Pads to two characters per byte, e.g. 0x0a becomes "0a".
            if (i < 0x10) {
                hashString.append("0");
            }
            hashString.append(Integer.toHexString(i));
        }
        return hashString.toString();
    }

    public static String currentTimestamp() {
        return String.valueOf(Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Splits both strings on the literal "$@$". The shorter side is padded with "". For keys
     * "a$@$b" and values "1" this gives {a=1, b=""}, and surplus values all land under key "".
     * Duplicate keys keep the last value.
     */
    public static Map<String, String> parseToMap(String keys, String values) {
        Map<String, String> map = new HashMap<>();
        if (keys == null || values == null) {
            return map;
        }
        String[] key = keys.split("\\$@\\$");
        String[] value = values.split("\\$@\\$");
        int length = key.length > value.length ? key.length : value.length;
        for (int index = 0; index < length; index++) {
            String k = "";
            if (index < key.length) {
                k = key[index];
            }
            String v = "";
            if (index < value.length) {
                v = value[index];
            }
            map.put(k, v);
        }
        return map;
    }

}
