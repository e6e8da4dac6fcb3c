package com.mivaro.mobile.epa.search.util;

public class StringUtils2 {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return str != null && str.length() > 0 && !"null".equals(str);
    }
}
