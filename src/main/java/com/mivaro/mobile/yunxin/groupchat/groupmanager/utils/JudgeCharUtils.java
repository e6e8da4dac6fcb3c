package com.mivaro.mobile.yunxin.groupchat.groupmanager.utils;

/**
 * Checks on a group name or group nickname the user typed.
 */
public class JudgeCharUtils {

    /** true when the text is made of digits only ("12345") */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * true when the text holds a character other than a Chinese character, a letter or a digit
     * (punctuation, symbols, spaces, emoji), which names may not hold
     */
    public static boolean isOther(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean chinese = c >= '\u4e00' && c <= '\u9fa5';
            boolean letterOrDigit = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
            if (!chinese && !letterOrDigit) {
                return true;
            }
        }
        return false;
    }
}
