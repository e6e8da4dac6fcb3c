package com.mivaro.mobile.paysdk.pay.qpayfirst;

/**
 * Holds one static string shared by all callers of getValue.
 */
public class ValueHolder {

    private static String value;

    public static String getValue() {
        return value;
    }
}
