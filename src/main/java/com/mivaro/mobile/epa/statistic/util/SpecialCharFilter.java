package com.mivaro.mobile.epa.statistic.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpecialCharFilter {

    public static String stripSpecialChars(String sourceStr) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(sourceStr)) {
            return sourceStr;
        } else {
            String expression = "[`~!@#$%^&*()+=\\{\\}':;',\\[\\]\\\\.<>?~！￥%……*（）+【】‘；：”“’。，、？——\\\\]";
            Pattern pattern = Pattern.compile(expression);
            Matcher matcher = pattern.matcher(sourceStr);
            // Drops each listed ASCII or full-width punctuation mark, then trims the ends. For
            // example, "a,b！" gives "ab".
            return matcher.replaceAll("").trim();
        }
    }
}
