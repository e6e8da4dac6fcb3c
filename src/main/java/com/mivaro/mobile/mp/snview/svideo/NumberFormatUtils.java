package com.mivaro.mobile.mp.snview.svideo;

public class NumberFormatUtils {

    /**
     * 秒转换成时分秒
     *
     * @param sec 秒
     */
    public static String secToTime(int sec) {
        String timeStr;
        int hour;
        int minute;
        int second;
        if (sec <= 0) {
            return "00:00";
        } else {
            minute = sec / 60;
            if (minute < 60) {
                second = sec % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "";
                minute = minute % 60;
                second = sec - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * 不足10补零
     *
     * @param i 时间
     */
    public static String unitFormat(int i) {
        String retStr;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
}
