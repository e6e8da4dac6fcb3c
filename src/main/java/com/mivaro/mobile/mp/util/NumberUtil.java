package com.mivaro.mobile.mp.util;

/**
 * 数字转换工具类
 */
public class NumberUtil {

    /**
     * Reads a number sent from JS as a string; an empty or unreadable string counts as 0.
     */
    public static float parseFloat(String value) {
        if (value == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Rounds a pixel size to the nearest whole pixel.
     */
    public static int floatToInt(float value) {
        return Math.round(value);
    }
}
