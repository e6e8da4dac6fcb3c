/*
 * Holds a shared pattern with millisecond precision and formats a date through TimeUtil, returning
 * an empty string when the format or the date is null.
 */
package com.mivaro.mobile.epa.logon.auth;

import com.mivaro.mobile.epa.kits.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化帮助类
 */
public class DateFormatUtil {

    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");

    public static String formatDate(SimpleDateFormat dateFormat, Date date) {
        if (dateFormat == null || date == null) {
            return "";
        }
        return TimeUtil.date2String(dateFormat, date);
    }
}
