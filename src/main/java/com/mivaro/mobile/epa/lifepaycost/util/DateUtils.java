package com.mivaro.mobile.epa.lifepaycost.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 时间格式化
     * @param timeMillis 毫秒时间戳
     * @return String
     */
    public static String formatTime(long timeMillis, boolean hasTime) {
        String format = hasTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        // A new formatter per call, because SimpleDateFormat is not thread-safe to share.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * 时间解析
     * @param str String
     * @return long
     */
    public static long parseTime(String str, boolean hasTime) {
        String format = hasTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        try {
            // The pattern must match the hasTime flag, e.g. "2020-01-05" parses only with hasTime
            // false.
            return new SimpleDateFormat(format, Locale.CHINA).parse(str).getTime();
        } catch (Throwable e) {
            // Any parse failure, including a null string, yields 0 instead of throwing.
            return 0;
        }
    }

    public static String formatMonthDay(String timestamp) {
        Calendar calendar = Calendar.getInstance();
        // Expects "yyyy-MM-dd HH:mm". Any other text parses as 0, so the epoch date in the device
        // time zone is shown.
        calendar.setTimeInMillis(DateUtils.parseTime(timestamp, true));
        return (calendar.get(Calendar.MONDAY) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
    }
}
