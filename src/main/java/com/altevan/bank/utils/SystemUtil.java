package com.altevan.bank.utils;

public class SystemUtil {

    /**
     * 是否在通话中（占线）
     */
    private static volatile boolean ismetting = false;

    public static boolean ismetting() {
        return ismetting;
    }

    public static void setIsmetting(boolean metting) {
        ismetting = metting;
    }
}
