package com.mivaro.mobile.epa.kits.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * TimeUtil
 */
public class TimeUtil {

    private static final String TAG = "";
    public static final SimpleDateFormat dateFYMD = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat dateFm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateFmA = new SimpleDateFormat("");
    public static final SimpleDateFormat dateFmYMDHMS = new SimpleDateFormat("");
    public static final SimpleDateFormat dateFmMin = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat dateFmName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    public static final SimpleDateFormat timeFm = new SimpleDateFormat("");
    public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("");
    public static final SimpleDateFormat dateYmd = new SimpleDateFormat("");
    public static final SimpleDateFormat dateyMdhms = new SimpleDateFormat("");

    /**
     * 按指定的格式将日期转化为对应字符串
     *
     * @param sdf 日期格式
     * @param date 日期
     * @return 字符串
     */
    public static String date2String(SimpleDateFormat sdf, Date date) {

        if (sdf == null || date == null) {
            return "";
        }
        return sdf.format(date);
    }

    public static synchronized String currentTime() {
        return dateFm.format(new Date()).toString();
    }

    public static synchronized String currentTimeByHour() {
        return dateFmA.format(new Date()).toString();
    }

    public static synchronized String currentTimeToYMDHMS() {
        return dateFmYMDHMS.format(new Date()).toString();
    }

    /**
     * 通过时间戳格式化
     * @param date
     * @return
     */
    public static String getHourMinuteByDate(long date) {
        return dateFmA.format(date).toString();
    }

    public static String formatDate(String datestr) {
        String str = "";
        try {

            Date date = dateFm.parse(datestr);
            str = simpleDateFormat.format(date);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return str;
    }

    public static synchronized String formatToYMD(String string) {
        String result = "";
        try {
            Date date = dateFm.parse(string);
            result = dateFYMD.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String formatYmdDate(String string) {
        String result = "";
        try {
            Date date = dateYmd.parse(string);
            result = dateFYMD.format(date);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        return result;
    }

    public static String formatDateToFM(String string) {
        String result = "";
        try {
            Date date = dateFmYMDHMS.parse(string);
            result = dateFm.format(date);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        return result;
    }

    // 解析失败时返回当前时间
    public static Date formatyMdhms(String string) {
        Date date = new Date();
        try {
            date = dateyMdhms.parse(string);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        return date;
    }

    /**
     * 格式化时间
     *
     * @param a
     * @return
     */
    public static synchronized String formatForSecond(long a) {
        return timeFm.format(a);
    }

    /**
     * 格式化时间 保留到 秒
     *
     * @param a
     * @return
     */
    public static synchronized String formatTime(long a) {
        return dateFm.format(a);
    }

    public static synchronized String formatTimeForFileName(long a) {
        return dateFmName.format(a);
    }

    /**
     * 格式化时间 保留到 分钟
     *
     * @param a
     * @return
     */
    public static synchronized String formatTimeForMinute(long a) {
        return dateFmMin.format(a);
    }

    /**
     * 格式化时间 保留到 分钟
     *
     * @param a
     * @return
     */
    public static synchronized String formatTimeForMinute(String a) {
        String result = "";
        try {
            Date date = dateFm.parse(a);
            result = dateFmMin.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将yyyy-MM-dd HH:mm:ss格式的时间转换为1970-1-1到现在所经过的毫秒数
     *
     * @param a
     * @return
     */
    public static synchronized long getTime(String a) {
        long t = 0;
        try {
            t = dateFm.parse(a).getTime();
        } catch (ParseException parseException) {
        }
        return t;
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);

        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);

        boolean condition1 = c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
        boolean condition2 = c1.get(Calendar.MONTH) == c2
                .get(Calendar.MONTH);
        boolean condition3 = c1.get(Calendar.DAY_OF_MONTH) == c2
                .get(Calendar.DAY_OF_MONTH);

        return condition1 && condition2 && condition3;

    }

    //根据开始与结束时间（long型），生成不足一天部分的时间差（时、分、秒）
    public static long[] parseTimeSpan(long startTime, long endTime) {
        long[] ret = new long[3];

        long time1 = startTime;
        long time2 = endTime;
        long subSec = time2 - time1;

        long day = subSec / (1000 * 24 * 60 * 60);
        subSec -= day * (1000 * 24 * 60 * 60);
        long hour = subSec / (1000 * 60 * 60);
        subSec -= hour * (1000 * 60 * 60);
        long minute = subSec / (1000 * 60);
        subSec -= minute * (1000 * 60);
        long second = subSec / 1000;

        ret[0] = hour;
        ret[1] = minute;
        ret[2] = second;

        return ret;
    }

    /**
     * 字符串转换成日期
     * @param sdf 日期格式
     * @param str 需要转换的字符串
     * @return 返回日期类型数据
     */
    public static Date string2Date(SimpleDateFormat sdf, String str) {
        Date date = null;

        if (null != sdf && !StringUtil.isEmptyOrNull(str)) {
            try {
                date = sdf.parse(str);
            } catch (ParseException e) {
                LogUtils.i(TAG, e.getMessage());
            }
        }
        return date;
    }

    /**
     * 按指定的格式将日期时间转化为对应字符串
     *
     * @param sdf         日期格式
     * @param currentTime 日期
     * @return String 字符串
     */
    public static String date2String(SimpleDateFormat sdf, long currentTime) {
        if (sdf != null && currentTime > 0) {
            Date date = new Date(currentTime);
            String dateStr = sdf.format(date);
            return dateStr;
        } else {
            return "";
        }
    }
    public static synchronized String formatDateToChineseTimeZone(SimpleDateFormat formatter, Date date) {
        if (formatter == null || date == null) {
            return "";
        }
        TimeZone curTimeZone = formatter.getTimeZone();
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String dateStr = "";
        try {
            dateStr = formatter.format(date);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        formatter.setTimeZone(curTimeZone);
        LogUtils.i("dateStr", dateStr);
        return dateStr;
    }
    public static String formatTimeMillisToCountDown(long millisUntilFinished) {
        millisUntilFinished %= 24 * 60 * 60 * 1000;

        final long singleHousr = 1 * 60 * 60 * 1000;
        final long singleMinutes = 1 * 60 * 1000;
        long hours = millisUntilFinished / singleHousr;
        long minutes = (millisUntilFinished - hours * singleHousr) / (singleMinutes);
        long seconds = (millisUntilFinished - hours * singleHousr - minutes * singleMinutes) / 1000;

        StringBuilder result = new StringBuilder();
        result.append(hours < 10 ? "0" + hours : hours)
                .append("")
                .append(minutes < 10 ? "0" + minutes : minutes)
                .append("")
                .append(seconds < 10 ? "" + seconds:"" + seconds)
                .append("");
        return result.toString();
    }

}
