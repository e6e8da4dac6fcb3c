package com.mivaro.mobile.epa.NetworkKits.net.other;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of cookies and of the server's Date header, all in GMT with English names. The parsers
 * give null for text in another form.
 */
public class TimeUtil {

    /** Netscape cookie expiry, e.g. "Wed, 09-Jun-2021 10:18:14 GMT". */
    private static final String COOKIE_PATTERN = "EEE, dd-MMM-yyyy HH:mm:ss 'GMT'";

    /** Cookie expiry with a two-digit year, e.g. "Wed, 09-Jun-21 10:18:14 GMT". */
    private static final String FTIS_COOKIE_PATTERN = "EEE, dd-MMM-yy HH:mm:ss 'GMT'";

    /** HTTP date as OkHttp writes cookie expiries and servers send Date, e.g. "Wed, 09 Jun 2021 10:18:14 GMT". */
    private static final String HTTP_DATE_PATTERN = "EEE, dd MMM yyyy HH:mm:ss 'GMT'";

    private static final String LOCAL_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat gmt(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        format.setLenient(false);
        return format;
    }

    private static Date parse(String pattern, String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            return gmt(pattern).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatCookieGMTDateToStr(Date date) {
        return gmt(COOKIE_PATTERN).format(date);
    }

    public static Date formatCookieGMTStrToDate(String text) {
        return parse(COOKIE_PATTERN, text);
    }

    public static Date formatFtisCookieGMTStrToDate(String text) {
        return parse(FTIS_COOKIE_PATTERN, text);
    }

    public static Date formatOkHttpCookieGMTStrToDate(String text) {
        return parse(HTTP_DATE_PATTERN, text);
    }

    /**
     * The server's Date header as a date.
     */
    public static Date formatGMTDate(String serverTime) {
        return parse(HTTP_DATE_PATTERN, serverTime);
    }

    /**
     * The device time as "yyyy-MM-dd HH:mm:ss" in the device's zone.
     */
    public static String currentTime() {
        return new SimpleDateFormat(LOCAL_PATTERN, Locale.US).format(new Date());
    }
}
