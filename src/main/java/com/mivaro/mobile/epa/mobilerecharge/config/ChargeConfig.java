package com.mivaro.mobile.epa.mobilerecharge.config;

/**
 * Settings of the regular (monthly) recharge.
 */
public class ChargeConfig {

    /**
     * The days of the month a regular recharge can run on, 1 to 28, so that every month has each.
     * The picker's row n (1-based) is day n.
     */
    public static final String[] DAY_OPTIONS = new String[28];

    static {
        for (int i = 0; i < DAY_OPTIONS.length; i++) {
            DAY_OPTIONS[i] = (i + 1) + "日";
        }
    }
}
