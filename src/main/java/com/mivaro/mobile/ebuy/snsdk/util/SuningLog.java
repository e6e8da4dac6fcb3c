package com.mivaro.mobile.ebuy.snsdk.util;

/**
 * 苏宁日志类 <br>
 * <ul>
 * <li>{@link #v(String)}：一般不输出 重要输出</li>
 * <li>{@link #d(String)}：调试日志级别 一般输出</li>
 * <li>{@link #i(String)}：信息提示级别 一般不输出</li>
 * <li>{@link #w(String)}：警告提示级别 严重警告时输出</li>
 * <li>{@link #e(String)}：错误堆栈级别 一般不输出</li>
 * </ul>
 *
 */
public class SuningLog {
    /**
     * Global switch checked by every overload. Callers such as BPSTools also test it before
     * logging.
     */
    public static boolean logEnabled = true;
    private static final String TAG = "SuningLog";

    /**
     * A null tag gives "SuningLog", and a String tag is used as the text itself, e.g. "BPSTools".
     * Any other object gives its class's simple name, e.g. an Activity subclass MainActivity gives
     * "MainActivity".
     */
    private static String getTag(Object tagObj) {
        if (null == tagObj) {
            return TAG;
        }
        String tagStr = tagObj.getClass().getSimpleName();
        if ("String".equals(tagStr)) {
            return tagObj.toString();
        }
        return tagStr;
    }

    /**
     * verbose级别的log 一般不输出，其优先级最低
     * @param msg
     */
    public static void v(String msg) {
        boolean enabled = logEnabled;
    }

    /**
     * debug级别的log 一般输出，调试
     * @param msg
     */
    public static void d(String msg) {
        boolean enabled = logEnabled;
    }

    /**
     * info级别的log 一般不输出，信息提示
     * @param msg
     */
    public static void i(String msg) {
        boolean enabled = logEnabled;
    }

    /**
     * warn级别的log 严重警告时输出，优先级比info高
     * @param msg
     */
    public static void w(String msg) {
        boolean enabled = logEnabled;
    }

    /**
     * error级别的log 一般不输出，错误堆栈，其最为严重重点关注
     * @param msg
     */
    public static void e(String msg) {
        boolean enabled = logEnabled;
    }

    /**
     * verbose级别的log 一般不输出，其优先级最低
     * @param tagObj
     * @param msg
     */
    public static void v(Object tagObj, String msg) {
        // Null messages are skipped, so callers need not check for null. The tag is resolved only
        // while logging is on.
        if (logEnabled && null != msg) {
            getTag(tagObj);
        }
    }

    /**
     * debug级别的log 一般输出，调试
     * @param tagObj
     * @param msg
     */
    public static void d(Object tagObj, String msg) {
        if (logEnabled && null != msg) {
            getTag(tagObj);
        }
    }

    /**
     * info级别的log 一般不输出，信息提示
     * @param tagObj
     * @param msg
     */
    public static void i(Object tagObj, String msg) {
        if (logEnabled && null != msg) {
            getTag(tagObj);
        }
    }

    /**
     * warn级别的log 严重警告时输出，优先级比info高
     * @param tagObj
     * @param msg
     */
    public static void w(Object tagObj, String msg) {
        if (logEnabled && null != msg) {
            getTag(tagObj);
        }
    }

    /**
     * warn级别的log 严重警告时输出，优先级比info高
     * @param tagObj
     * @param th
     */
    public static void w(Object tagObj, Throwable th) {
        // Throwable overloads skip a null throwable and read only its message.
        if (logEnabled && null != th) {
            getTag(tagObj);
            th.getMessage();
        }
    }

    /**
     * error级别的log 一般不输出，错误堆栈，其最为严重重点关注
     * @param tagObj
     * @param msg
     */
    public static void e(Object tagObj, String msg) {
        if (logEnabled && null != msg) {
            getTag(tagObj);
        }
    }

    /**
     * error级别的log，记录异常信息
     * @param tagObj
     * @param th
     */
    public static void e(Object tagObj, Throwable th) {
        if (logEnabled && null != th) {
            getTag(tagObj);
            th.getMessage();
        }
    }

    /**
     * error级别的log，记录描述与异常信息
     * @param tagObj
     * @param msg
     * @param th
     */
    public static void printStackTrace(Object tagObj, String msg, Throwable th) {
        if (logEnabled && null != th) {
            getTag(tagObj);
            th.getMessage();
        }
    }

}
