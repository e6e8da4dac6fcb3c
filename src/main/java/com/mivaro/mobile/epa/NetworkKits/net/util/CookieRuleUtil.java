package com.mivaro.mobile.epa.NetworkKits.net.util;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.EpaHurlCookieStr;

import java.net.HttpCookie;

public class CookieRuleUtil {

    private static final String NULL = "null";

    public static boolean checkCookie(String name, String value){
        if(!checkCookieName(name)){
            return false;
        }

        return checkCookieValue(value);
    }

    public static boolean checkCookieName(String name){
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        // A name must be non-empty and contain only characters 0x20 to 0x7e; space is allowed.
        return indexOfControlOrNonAscii(name) == -1;
    }

    public static boolean checkCookieValue(String value) {
        if (TextUtils.isEmpty(value)) {
            // An empty or null value is accepted, unlike an empty name.
            return true;
        }


        return indexOfControlOrNonAscii(value) == -1;
    }

    /**
     * Returns the index of the first character in {@code s} that is either
     * a control character (0x00 - 0x1f or 0x7f) or a non-ASCII character.
     * Returns -1 if {@code s} contains no control or non-ASCII characters.
     */
    private static int indexOfControlOrNonAscii(String s) {
        if (TextUtils.isEmpty(s)) {
            return -1;
        }

        final int length = s.length();
        for (int i = 0; i < length; i++) {
            char c = s.charAt(i);
            // For example, "a\tb" returns 1 and "é" returns 0.
            if (c <= '\u001f' || c >= '\u007f') {
                return i;
            }
        }
        return -1;
    }

    /**
     * 判断字符为空或者字符串为null
     *
     * @param string
     * @return
     */
    public static boolean isEmptyOrNull(String string) {
        if (TextUtils.isEmpty(string)) {
            return true;
        }
        // Any case of "null", such as "NULL", also counts as empty.
        if (NULL.equals(string.toLowerCase())) {
            return true;
        }
        return false;
    }


    public static boolean checkCookie(HttpCookie cookie){

        if(cookie == null){
            return false;
        }

        if(!checkCookieName(cookie.getName())){
            return false;
        }

        return checkCookieValue(cookie.getValue());
    }

    public static boolean checkCookie(String cookie){

        if(TextUtils.isEmpty(cookie)){
            return false;
        }

        // The string is parsed by EpaHurlCookieStr, then its name and value are checked.
        EpaHurlCookieStr cookieStr = new EpaHurlCookieStr(cookie);
        return checkCookie(cookieStr.name, cookieStr.value);
    }
}
