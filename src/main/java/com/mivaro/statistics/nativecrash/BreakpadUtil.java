package com.mivaro.statistics.nativecrash;

/**
 * Set elsewhere; nothing in this class reads or writes it.
 */
public class BreakpadUtil {
    public static boolean loaded;

    /**
     * Native; calling it before its library is loaded throws UnsatisfiedLinkError.
     */
    public static native boolean registerBreakpad(String dir);
}
