package com.mivaro.epa.sminip.snf.module.utils;

/**
 * Logging facade. Tags built here are "EPA_" plus the class or tag name, capped at 23 characters.
 */
public final class LogUtils {
    public static final boolean DEBUG = true;
    private static final String LOG_PREFIX = "EPA_";
    private static final int MAX_LOG_TAG_LENGTH = 23;
    private static final int LOG_PREFIX_LENGTH;
    static {
        // Runs once when the class loads, so the kits LogUtils shares this class's debug flag.
        com.mivaro.mobile.epa.kits.utils.LogUtils.DEBUG = DEBUG;
        LOG_PREFIX_LENGTH = "EPA_".length();
    }

    public LogUtils() {
    }

    public static void e(Class<?> clz, Throwable t) {
        makeLogTag(clz);
    }

    /**
     * Cuts the stack trace to its first frame. The throwable is changed in place and the same
     * instance is returned. It needs at least one frame, because list[0] is read unconditionally.
     */
    private static Throwable filterThrowable(Throwable e) {
        StackTraceElement[] list = e.getStackTrace();
        int count = 1;
        StackTraceElement[] resultList = new StackTraceElement[count];

        for (int i = 0; i < resultList.length; ++i) {
            resultList[i] = list[i];
        }

        e.setStackTrace(resultList);
        return e;
    }

    /**
     * Null gives null, and a String gives its own text. Any other object gives its class name
     * after the last '.', so "java.util.HashMap" gives "HashMap".
     */
    private static String getPureClassName(Object obj) {
        if (obj == null) {
            return null;
        } else {
            String className = obj.getClass().getName();
            if ("java.lang.String".equals(className)) {
                return obj.toString();
            } else {
                // 46 is the char code of '.'. Nested classes keep their '$' part, e.g.
                // "Outer$Inner".
                int index = className.lastIndexOf(46);
                return index > 0 ? className.substring(index + 1) : className;
            }
        }
    }

    public static void jw(Object obj, Throwable throwable) {
        getPureClassName(obj);
        filterThrowable(throwable);
    }

    public static String makeLogTag(Class<?> cls) {
        return makeLogTag(cls.getSimpleName());
    }

    /**
     * The name may take up to 23 - 4 = 19 characters. A longer name is cut to 18, so a
     * 25-character name gives a 22-character tag. A null name throws.
     */
    public static String makeLogTag(String str) {
        if (str.length() > 23 - LOG_PREFIX_LENGTH) {
            StringBuilder builder = new StringBuilder();
            builder.append("EPA_");
            String s = str.substring(0, 23 - LOG_PREFIX_LENGTH - 1);
            return builder.append(s).toString();
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("EPA_");
            return builder.append(str).toString();
        }
    }

    public static void d(String message) {
    }

    public static void d(String tag, String message) {
    }

    public static void d(String tag, String message, Throwable e) {
    }

    public static void e(String message) {
    }

    public static void e(String tag, String message) {
    }

    public static void e(String tag, String message, Throwable e) {
    }

    public static void e(Throwable e) {
    }

    public static void i(String message) {
    }

    public static void i(String tag, String message) {
    }

    public static void logException(Throwable e) {
    }

    public static void v(String tag, String message) {
    }

    public static void w(String message) {
    }

    public static void w(String tag, String message) {
    }

    public static void w(String tag, String message, Throwable e) {
    }

    public static void w(String tag, Throwable t) {
    }
}
