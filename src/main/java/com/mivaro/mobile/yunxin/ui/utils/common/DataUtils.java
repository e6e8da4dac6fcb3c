package com.mivaro.mobile.yunxin.ui.utils.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.Time;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DataUtils {
    private static final String TAG = "DataUtils";

    // 消息时间，格式 : yyyy-MM-dd HH:mm:ss SSS
    public static final String MSG_DATEFORMAT_FORMAT = "yyyy-MM-dd HH:mm:ss SSS";

    // 消息显示时间
    public static final String MSG_DATEFORMAT_SHOWP_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final String MSG_LIVE_BEGIN_TIME = "MM/dd HH:mm";

    // 消息过期时间（IQ），格式 : yyyy-MM-dd'T'HH:mm:ssZZ
    public static final String MSG_DATEFORMAT_EXPIRED_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZ";

    // 消息时间格式
    public static final String MSG_DATEFORMAT_NEW_CONNTACT = "MM月dd日";

    public static final String MSG_DATEFORMAT_COUPON_DEAD_TIME_FORMAT = "yyyy.MM.dd HH:mm:ss";

    public static final String MSG_SHARE_PRODUCT_FLASH_SALE_TIME = "MM月dd日\nHH:mm:ss";

    public static final String MSG_SHARE_PRODUCT_ON_SALE_TIME = "MM月dd日 HH:mm";

    // 一天的毫秒数
    public static final long DEFAULT_ONE_DAY_STEP = 60 * 60 * 24 * 1000L;

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, so Sunday (1) maps to the first entry.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static final int MSG_TIME_SEPARATE = 2;

    /**
     * In the "prd" environment the argument is ignored and 5000 ms is returned. Other environments
     * return delay unchanged.
     */
    public static long delay5SecLater(long delay) {
        if ("prd".equals(SuningUrl.ENVIRONMENT)) {
            return 5 * 1000L;
        } else {
            return delay;
        }
    }

    /**
     * 转换自定义日期格式
     */
    public static String formatDate(long formttime, String dateFormat) {
        // 0 is treated as "no time" and gives an empty string.
        if (formttime == 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(Long.valueOf(formttime));
    }

    /**
     * 转换"yyyy-MM-dd HH:mm:ss"日期格式
     */
    public static String getDate() {
        return getDate(getDateMillis());
    }

    public static long getDateMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 获取时间戳
     */
    public static long getFormatTime(String format, String dateString) {
        // An empty argument or unparsable text returns 0, so 0 means both failure and the epoch.
        if (!TextUtils.isEmpty(dateString) && !TextUtils.isEmpty(format))
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                Date date = sdf.parse(dateString);
                return date.getTime();
            } catch (ParseException e) {
                return 0;
            }
        return 0;
    }

    /**
     * Hour 0 to 23 in the device time zone; -1 only if formatting or parsing throws.
     */
    public static int getHour(long timestamp) {
        int h = -1;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            String format = simpleDateFormat.format(Long.valueOf(timestamp));
            h = Integer.parseInt(format.substring(0, 2));
        } catch (Exception e) {

        }
        return h;
    }

    /**
     * 将时间戳转换为"yyyy-MM-dd HH:mm:ss SSS"格式的日期
     */
    public static String getMessageBodyDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(MSG_DATEFORMAT_FORMAT);
        return sdf.format(Long.valueOf(time));
    }

    public static String getMessageHeaderDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(MSG_DATEFORMAT_FORMAT);
        return sdf.format(Long.valueOf(time));
    }

    /**
     * The text must carry the " SSS" millisecond part; text without it fails to parse and returns
     * 0.
     */
    public static long getMessageTime(String date) {
        if (TextUtils.isEmpty(date))
            return 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(MSG_DATEFORMAT_FORMAT);
            Date d = sdf.parse(date);
            return d.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 消息过期时间（IQ），将IQ返回的timeToLive转换为有效的消息过期时间
     */
    public static long getMsgExpiredDate(String date) {
        // ZZ reads a numeric zone offset such as +0800. Empty or unparsable input gives 0.
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(MSG_DATEFORMAT_EXPIRED_FORMAT);
            Date d = sdf.parse(date);
            return d.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 获取消息显示时间（不含时分）
     */
    public static String getMsgShowDate(long time) {
        return getMsgShowDate(time, false);
    }

    /**
     * 消息过期时间，将请求返回的timeToLive转换为有效的消息过期时间
     */
    public static long getMsgTimeToLiveTime(String timeToLive) {
        // Unlike getMsgExpiredDate, unparsable input falls back to the current device time; only
        // empty input gives 0.
        if (TextUtils.isEmpty(timeToLive)) {
            return 0;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(MSG_DATEFORMAT_EXPIRED_FORMAT);
            Date date = sdf.parse(timeToLive);
            return date.getTime();
        } catch (Exception e) {
            return getDateMillis();
        }
    }

    /**
     * 获取当前时间的步差后的时间戳
     */
    public static long getStepMessageTime() {
        // Device clock corrected by YunxinChatConfig.yxTimeStep. The time checks below compare
        // against this value, not the raw clock.
        return System.currentTimeMillis() - YunxinChatConfig.yxTimeStep;
    }

    /**
     * 判断当前时间是否在prestart和afterend之间
     */
    public static boolean isCurrentInTimeScope(int prestartHour, int prestartMinute, int afterendHour, int afterendMinute) {
        // Both bounds are built on today's device date, keeping the current seconds value, and
        // both are inclusive. A window whose start is later than its end matches no time.
        boolean result = false;
        try {
            long currentTime = getDateMillis();
            long stepServerTimeStamp = getStepMessageTime();
            Time serverTime = new Time();
            serverTime.set(stepServerTimeStamp);
            Time prestart = new Time();
            prestart.set(currentTime);
            prestart.hour = prestartHour;
            prestart.minute = prestartMinute;
            Time afterend = new Time();
            afterend.set(currentTime);
            afterend.hour = afterendHour;
            afterend.minute = afterendMinute;
            result = serverTime.before(prestart) || serverTime.after(afterend) ? false : true;
            SuningLog.i(TAG, "result=" + result);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /*
	 * 判断当前时间是否在五分钟之内
	 */
    public static boolean isInFiveMinute(long beginTime) {
        // Inclusive: exactly 300000 ms after beginTime is still true, and a beginTime in the
        // future is always true.
        beginTime += 5 * 60 * 1000;
        return DataUtils.getStepMessageTime() <= beginTime;
    }

    // 判断是否在半小時內
    public static boolean isInHalfHour(long beginTime) {
        // Inclusive at 1800000 ms after beginTime.
        beginTime += 30 * 60 * 1000;
        return DataUtils.getStepMessageTime() <= beginTime;
    }

    /**
     * 判断是否为当天
     */
    public static boolean isInOneDay(long time) {
        // The bounds run from 00:00 to 23:59 on the day of time, keeping the seconds of time, so
        // the last seconds of the day can fall outside.
        if (time == 0) {
            return false;
        }
        boolean result = false;
        try {
            long stepServerTimeStamp = getStepMessageTime();
            Time serverTime = new Time();
            serverTime.set(stepServerTimeStamp);
            Time prestart = new Time();
            prestart.set(time);
            prestart.hour = 0;
            prestart.minute = 0;
            Time afterend = new Time();
            afterend.set(time);
            afterend.hour = 23;
            afterend.minute = 59;
            result = serverTime.before(prestart) || serverTime.after(afterend) ? false : true;
            SuningLog.i(TAG, "result=" + result);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public static boolean isMsgTime24HoursLater(Context context, long timestamp) {
        // Uses a 5-minute threshold outside the "prd" environment.
        return isMsgTime24HoursLater(context, timestamp, 5);
    }

    public static boolean isTimeInNow(String beginTime, String endTime) {
        try {
            // An unparsable string becomes 0. An unparsable begin therefore always passes and an
            // unparsable end always fails. Both bounds are inclusive.
            long beTime = getDate(beginTime, MSG_DATEFORMAT_SHOWP_FORMAT);
            long enTime = getDate(endTime, MSG_DATEFORMAT_SHOWP_FORMAT);
            long stepServerTimeStamp = getStepMessageTime();
            if (beTime <= stepServerTimeStamp && enTime >= stepServerTimeStamp) {
                SuningLog.i(TAG, "#fun_isTimeInNow:result true");
                return true;
            }
            SuningLog.i(TAG, "#fun_isTimeInNow:result false");
            return false;
        } catch (Exception ex) {
            SuningLog.i(TAG, "ex=" + ex);
            return false;
        }
    }

    /**
     * Compares year, month and day in the device time zone against the corrected time.
     */
    public static boolean isToday(long timestamp) {
        boolean flag = false;
        Time serverTime = null;
        try {
            serverTime = new Time();
            serverTime.set(timestamp);

            int year = serverTime.year;
            int month = serverTime.month;
            int monthDay = serverTime.monthDay;

            serverTime.set(getStepMessageTime());
            if (year == serverTime.year && month == serverTime.month && monthDay == serverTime.monthDay) {
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * Expects plain decimal milliseconds. Empty or non-numeric text gives 0.
     */
    public static long parseTimeToLong(String timeToLive) {
        if (TextUtils.isEmpty(timeToLive)) {
            return 0;
        }
        try {
            return Long.parseLong(timeToLive);
        } catch (Exception e) {
            SuningLog.printStackTrace(TAG, "fun#parseTimeToLong ", e);
            return 0;
        }
    }

    /**
     * 转换"yyyy-MM-dd HH:mm:ss"日期格式
     */
    public static String getDate(final long _time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = sdf.format(new Date(_time));
        return str;
    }

    /**
     * 转换自定义日期格式
     */
    public static String getMsgShowDate(final long time, boolean needTime) {
        // Same day gives "HH:mm", one day earlier gives 昨天 and two days earlier gives the weekday
        // name. Anything else gives the full date. Days are compared by DAY_OF_YEAR within the
        // same year only, so Dec 31 viewed on Jan 1 shows as "yyyy-MM-dd", not 昨天.
        if (time == 0)
            return "";
        SimpleDateFormat dayDf = new SimpleDateFormat("HH:mm");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long msTime = getStepMessageTime();// 服务器时间，静态修正后
        Calendar calendarC = Calendar.getInstance();
        calendarC.setTimeInMillis(msTime);
        Calendar calendarS = Calendar.getInstance();
        calendarS.setTimeInMillis(time);
        int yearC = calendarC.get(Calendar.YEAR);
        int dayC = calendarC.get(Calendar.DAY_OF_YEAR);
        int yearS = calendarS.get(Calendar.YEAR);
        String str = "";
        if (yearC == yearS) {
            int dayS = calendarS.get(Calendar.DAY_OF_YEAR);
            if (dayS == dayC)
                str = dayDf.format(new Date(time));
            else {
                if (dayS + 1 == dayC)
                    if (needTime)
                        str = "昨天 " + dayDf.format(new Date(time));
                    else
                        str = "昨天";
                else if (dayS + 2 == dayC) {
                    int day = calendarS.get(Calendar.DAY_OF_WEEK);
                    // DAY_OF_WEEK is 1 to 7; this keeps the WEEK index in bounds.
                    if (day < 1 || day > 7)
                        return "";
                    str = WEEK[day - 1];
                    if (needTime)
                        str += " " + dayDf.format(new Date(time));
                } else {
                    if (needTime)
                        str = dateFormat.format(new Date(time));
                    else {
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        str = df.format(new Date(time));
                    }
                }
            }
        } else {
            if (needTime)
                str = dateFormat.format(new Date(time));
            else {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                str = df.format(new Date(time));
            }
        }
        return str;
    }

    /**
     * "prd" requires a full day (86400000 ms). Other environments require minute minutes, for
     * example 5 gives 300000 ms. minute * 60 * 1000 is int arithmetic and overflows above 35791
     * minutes. A zero timestamp or null context gives false.
     */
    public static boolean isMsgTime24HoursLater(Context context, long timestamp, int minute) {
        boolean flag = false;
        if (0 == timestamp || context == null) {
            return flag;
        } else {
            if ("prd".equals(SuningUrl.ENVIRONMENT)) {
                if (getStepMessageTime() - timestamp >= DEFAULT_ONE_DAY_STEP) {
                    flag = true;
                }
            } else {
                if ((getStepMessageTime() - timestamp) >= minute * 60 * 1000) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * 按指定格式将日期转换为时间戳，如果不能转换为有效的日期则返回0
     */
    public static long getDate(String date, String format) {
        // Only ParseException maps to 0; a null date or format is not caught here.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date d = sdf.parse(date);
            return d.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 判断两个时间的差是否达到30秒
     */
    public static boolean msgTimeIsFailure(long msTime, long sendTime) {
        long SHOW_TIME = 30;
        boolean flag = false;
        if (0 == sendTime)
            return false;
        // True from 30000 ms upward; a sendTime of 0 returns false.
        if (msTime - sendTime >= SHOW_TIME * 1000) {
            flag = true;
        }
        return flag;
    }

    /**
     * 判断两个时间的差是否达到两分钟
     */
    public static boolean msgTimeIsShow(long msTime, long sendTime) {
        long SHOW_TIME = 2 * 60;
        boolean flag = false;
        if (0 == sendTime)
            return false;
        // True from 120000 ms upward; a sendTime of 0 returns false.
        if (msTime - sendTime >= SHOW_TIME * 1000) {
            flag = true;
        }
        return flag;
    }

}
