package com.altevan.bank.utils;

public class StringUtil {

    /**
     * null and "" count as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
