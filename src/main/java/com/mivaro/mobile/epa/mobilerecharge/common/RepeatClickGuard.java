package com.mivaro.mobile.epa.mobilerecharge.common;

/**
 * 重复点击防护点击工具类
 */
public class RepeatClickGuard {
    /**
     * State is static and shared by every caller, so one record covers the whole process. A click
     * with a different key replaces the record and ends the window of the previous key.
     */
    private static long lastClickTime = 0;
    private static int lastClickKey = -1;
    private static final int DEFAULT_KEY = -1;
    public static final long DEFAULT_TIME = 2000L;

    /**
     * 判断是否重复点击，使用默认标识，时间使用默认值2s
     * @return 是否重复点击
     */
    public static boolean isRepeated(){
        return isRepeated(DEFAULT_KEY, DEFAULT_TIME);
    }
    /**
     * 判断是否重复点击，按标识判定，时间使用默认值2s
     * @param key 点击标识
     * @return 是否重复点击
     */
    public static  boolean isRepeated( int key){
        return isRepeated( key, DEFAULT_TIME);
    }

    /**
     * 判断是否重复点击，按标识判定，可手动设置时间间隔
     * @param key 点击标识
     * @param timeMillis 防重复毫秒
     * @return 是否重复点击；重复时不刷新记录的点击时间
     */
    public static  boolean isRepeated( int key, long timeMillis){
        // Repeated clicks do not refresh the stored time, so the window runs from the last
        // accepted click. With key 5 and 2000 ms: t=0 accepted, t=1500 repeated, t=2100 accepted.
        long time = System.currentTimeMillis();
        long lastTime = lastClickTime;
        // The lastTime > 0 check means the first call after start is never a repeat. A timeMillis
        // of zero or less never reports a repeat.
        if (lastClickKey == key && lastTime > 0L &&
                time - lastTime < timeMillis) {
            return true;
        }
        lastClickTime = time;
        lastClickKey = key;
        return false;
    }
}
