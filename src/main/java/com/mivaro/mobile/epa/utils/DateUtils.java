package com.mivaro.mobile.epa.utils;

import android.annotation.SuppressLint;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/***
 * 日期工具
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {
	static {
		new SimpleDateFormat("yyyy-MM-dd");
	}

	/**
	 * The shared formats keep mutable state between calls, so the synchronized methods lock on the
	 * class while using them.
	 */
	static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

    static SimpleDateFormat dateTimeMillisFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.S");
	
	static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat(
			"HH:mm");
	static SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm");
        new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        new SimpleDateFormat("mm:ss");
        new SimpleDateFormat("yyyy年MM月dd日");
    }

    static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");

    static {
        new SimpleDateFormat("yyyyMMddhhmmssSSS");
    }

    /** 月日时间(MM-dd HH:mm) */
	static SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");

	static {
		new SimpleDateFormat("MM-dd");
	}

	/** 年月格式(yyyy-MM) */
	static SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy-MM");
    /** http时间格式 */
    static SimpleDateFormat httpDateFormat = new SimpleDateFormat(
            "EEE, dd MMM yyyy HH:mm:ss z", Locale.US);

    static {
        new SimpleDateFormat("EEE, dd-MMM-yy HH:mm:ss z", Locale.US);
    }

    /** 斜线分隔年月日时分秒 */
    static SimpleDateFormat slashDateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    public static synchronized String getCurrentDateTime() {
		return dateTimeFormat.format(new Date())
				.toString();
	}
	
	public static synchronized String getCurrentCompactDateTime() {

		return  compactDateTimeFormat.format(new Date())
				.toString();
	}
	
	public static String formatHourMinute(long milliSecond) {

		// The long is boxed and formatted as epoch milliseconds in the default time zone.
		return hourMinuteFormat.format(milliSecond)
				.toString();
	}


    public static Date parseHttpDate(String date) {
        try {
            return httpDateFormat.parse(date);
        }catch (Exception e){
            return null;
        }
    }

    /**
	 * 将以"yyyy-mm-dd hh:mm:ss"格式表示的dateTime转换成"mm-dd hh:mm"
	 */
	public static synchronized String convertToMonthDayTime(final String dateTime){
		try {
			return  monthDayTimeFormat.format(dateTimeFormat.parse(dateTime));
		} catch (Exception e) {
			return "";
		}
	}

    /** 获得yyyy-MM格式时间的月末日期 */
	public static String getMonthEndDate(String month){
		try {
			Date date = yearMonthFormat.parse(month);
			final Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// The parsed month starts at its first day, so this moves to the last day. "2020-02"
			// becomes 29 February 2020.
			cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));//月末日期
			Calendar nowCal = Calendar.getInstance();
			nowCal.setTime(new Date());
			// A month that has ended returns its last day, e.g. "20200229". The current month
			// returns today's date instead.
			if (nowCal.compareTo(cal) > 0) {
				return (compactDateFormat.format(cal.getTime()));
			}else {
				return (compactDateFormat.format(nowCal.getTime()));
			}
		}catch (Exception e){

		}
		// Unparseable input is returned unchanged.
		return month;
	}

	/** 获得yyyyMMdd格式时间的14天后日期 */
	public static String getDatePlus14Days(String day){
		try {
			Date date = compactDateFormat.parse(day);
			final Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// Rolls across month ends: "20200225" becomes "20200310", since February 2020 has 29
			// days.
			cal.add(Calendar.DAY_OF_MONTH, 14);//14天后日期
			return (compactDateFormat.format(cal.getTime()));
		}catch (Exception e){

		}
		return day;
	}
	
	public static synchronized long parseDateTimeMillis(String dateTime) {
		try {
			return dateTimeFormat.parse(dateTime).getTime();
		} catch (ParseException e) {
			// Unparseable input gives 0, which cannot be told apart from the epoch itself.
			return 0;
		}
	}

	public static synchronized String formatDateTime(long dateTime) {
		return dateTimeFormat.format(dateTime);
	}

	public static synchronized String formatDateTimeMillis(long milliTime) {
        return dateTimeMillisFormat.format(milliTime);
    }
	
	public static String getCurrentYearMonth(){
		try{
			return yearMonthFormat.format(new Date());
			
		}catch(Exception e){}
		return "";
	}
	
	public static String getCurrentDate(){
		try{
			return compactDateFormat.format(new Date());
			
		}catch(Exception e){}
		return "";
	}
	
	public static String convertCompactToDateTime(String compactDateTime){
        try{
        	
        // "20200105083005" becomes "2020-01-05 08:30:05". Bad input gives "".
        return dateTimeFormat.format(compactDateTimeFormat.parse(compactDateTime));
        
        }catch(Exception e){
            return "";
        }
    }

	public static String getHourMinute(String compactDateTime){
		try{
			Calendar calendar = Calendar.getInstance();
			Date date = compactDateTimeFormat.parse(compactDateTime);
			calendar.setTime(date);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			// Only the minute is zero-padded: "20200105083005" gives "8:30".
			return hour+":"+new DecimalFormat("00").format(minute);
		}catch(Exception e){
			return "";
		}
	}

    public static Date parseSlashDateTime(String dateTime) {
        try {
            return slashDateTimeFormat.parse(dateTime);
        }catch (Exception e){
            return null;
        }
    }

	public static Long getTimeDifference(String time1,String time2){
		try{
			// The result is positive when time1 is later. "20200101000100" minus "20200101000000"
			// is 60000. If either string fails to parse, 0 is returned.
			return compactDateTimeFormat.parse(time1).getTime()-compactDateTimeFormat.parse(time2).getTime();
		}catch (Exception e){
			return 0l;
		}
	}


}
