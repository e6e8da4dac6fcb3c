package com.mivaro.mobile.epa.riskcontrolkba.utils;

import text.CommonUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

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

    public static String formatTimeMillisToCountDown(long time) {
        long temp = time;
        long day = time / (1000 * 60 * 60 * 24);
        temp -= day * (1000 * 60 * 60 * 24);
        long hour = temp / (1000 * 60 * 60);
        temp -= hour * (1000 * 60 * 60);
        long minute = temp / (1000 * 60);
        temp -= minute * (1000 * 60);
        long second = temp / (1000);
        return CommonUtils2.builderOfFive(
                (hour < 10 ? CommonUtils2.newBuilderString("0") : CommonUtils2.newBuilderString("")).append(hour).toString(), "",
                (minute < 10 ? CommonUtils2.newBuilderString("0") : CommonUtils2.newBuilderString("")).append(minute).toString(), "",
                second < 10 ? CommonUtils2.concatLong("", second) : CommonUtils2.concatLong("", second)).append("").toString();
    }

    // yyyy-MM-dd HH:mm:ss 转为 yyyy-MM-dd HH:mm
    public static synchronized String formatTimeForMinute(String time) {
        String hour = "";
        try {
            hour = dateFmMin.format(dateFm.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hour;
    }

    public static synchronized String formatToYMD(String time) {
        String date = "";
        try {
            date = dateFYMD.format(dateFm.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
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

    public static long[] parseTimeSpan(long remoteTime, long lastTime) {
        long[] span = new long[3];
        long temp = lastTime - remoteTime;
        long day = temp / (1000 * 60 * 60 * 24);
        temp -= day * (1000 * 60 * 60 * 24);
        long hour = temp / (1000 * 60 * 60);
        temp -= hour * (1000 * 60 * 60);
        long minute = temp / (1000 * 60);
        temp -= minute * (1000 * 60);
        long second = temp / (1000);
        span[0] = hour;
        span[1] = minute;
        span[2] = second;
        return span;
    }

    public static synchronized long getTime(String time) {
        try {
            return dateFm.parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static synchronized String formatForSecond(long time) {
        return timeFm.format(time);
    }

    public static String getHourMinuteByDate(long date) {
        return dateFmA.format(date).toString();
    }

    public static synchronized String formatTime(long time) {
        return dateFm.format(time).toString();
    }

    // 时间是否为同一天
    public static boolean isSameDay(long firstTime, long secondTime) {
        boolean isSame = false;
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(firstTime);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(secondTime);
        boolean bt1 = first.get(Calendar.YEAR) == second.get(Calendar.YEAR);
        boolean bt2 = first.get(Calendar.MONTH) == second.get(Calendar.MONTH);
        boolean bt3 = first.get(Calendar.DATE) == second.get(Calendar.DATE);
        if (bt1 && bt2 && bt3) {
            isSame = true;
        }
        return isSame;
    }

    /**
     * 毫秒级的时间转为 yyyy-MM-dd HH:mm
     */
    public static synchronized String formatTimeForMinute(long time) {
        return dateFmMin.format(time);
    }

    public static String formatDate(String timelong) {
        String date = "";
        try {
            date = simpleDateFormat.format(dateFm.parse(timelong));
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return date;
    }

    /**
     * 格式化中国时区的时间
     */
    public static synchronized String formatDateToChineseTimeZone(SimpleDateFormat dateFormat, Date date) {
        if (dateFormat != null && date != null) {
            TimeZone timeZone = dateFormat.getTimeZone();
            String dateStr = "";
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            try {
                dateStr = dateFormat.format(date);
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
            dateFormat.setTimeZone(timeZone);
            LogUtils.d("dateStr", dateStr);
            return dateStr;
        }
        return "";
    }

    /**
     * 根据毫秒级的时间，来转成"yyyy-MM-dd-HH-mm-ss"的格式
     */
    public static synchronized String formatTimeForFileName(long fileNameTime) {
        return dateFmName.format(fileNameTime);
    }

    /**
     * 转为 yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateToFM(String time) {
        String date = "";
        try {
            date = dateFm.format(dateFmYMDHMS.parse(time));
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return date;
    }

    /**
     * 转为 yyyy-MM-dd
     */
    public static String formatYmdDate(String time) {
        String date = "";
        try {
            date = dateFYMD.format(dateYmd.parse(time));
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return date;
    }

    public static Date formatyMdhms(String time) {
        Date date1 = new Date();
        try {
            date1 = dateyMdhms.parse(time);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return date1;
    }


}
