package com.mivaro.mobile.epa.transfermanager.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormats {

    static SimpleDateFormat compactFormatter;

    static {
        new SimpleDateFormat("yyyy-MM-dd");
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
        new SimpleDateFormat("HH:mm");
        new SimpleDateFormat("yyyyMMddHHmmss");
        new SimpleDateFormat("yyyy-MM-dd HH:mm");
        new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        new SimpleDateFormat("mm:ss");
        new SimpleDateFormat("yyyy年MM月dd日");
        new SimpleDateFormat("yyyyMMdd");
        // "HH" is the 24-hour hour (00–23). "SSS" adds milliseconds, so the
        // output is 17 digits.
        compactFormatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        new SimpleDateFormat("MM-dd HH:mm");
        new SimpleDateFormat("MM-dd");
        new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        new SimpleDateFormat("EEE, dd-MMM-yy HH:mm:ss z", Locale.US);
    }

    public static String formatDate(Date date) {
        // Null formats the current time.
        if (null == date) {
            date = new Date();
        }
        return compactFormatter.format(date);
    }

}
