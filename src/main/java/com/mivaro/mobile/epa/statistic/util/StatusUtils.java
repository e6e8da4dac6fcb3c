package com.mivaro.mobile.epa.statistic.util;

public class StatusUtils {
    /**
     * 2 maps to 2, 0 and 3 map to 0, and anything else maps to 1. For example, 5 gives 1.
     */
    public static int toNetworkType(int type) {
        switch (type) {
            case 2:
                return 2;
            case 0:
            case 3:
                return 0;
            default:
                return 1;
        }
    }

    /**
     * Values outside 0–3 fall back to 1. For example, -1 gives 1.
     */
    public static int clampMode(int sgnlNumMode) {
        return sgnlNumMode == 0 || sgnlNumMode == 1 || sgnlNumMode == 2 || sgnlNumMode == 3 ? sgnlNumMode : 1;
    }

    public static int clampLevel(int sgnlSchemeLevel) {
        return sgnlSchemeLevel == 0 || sgnlSchemeLevel == 1 || sgnlSchemeLevel == 2 || sgnlSchemeLevel == 3 ? sgnlSchemeLevel : 1;
    }
}
