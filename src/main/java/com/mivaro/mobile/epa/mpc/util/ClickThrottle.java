package com.mivaro.mobile.epa.mpc.util;

/**
 * 防止快速重复点击：距上次点击不足1500毫秒视为快速点击
 */
public class ClickThrottle {

    private static int pendingState = -1;//-1是默认
    private static long lastClickTime;

    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastClickTime;
        // lastClickTime starts at 0, so the first call is never rapid; rejected clicks do not move
        // the window.
        if (pendingState == -1 && lastClickTime > 0 && diff < 1500) {
            return true;
        }

        lastClickTime = currentTime;
        pendingState = -1;
        return false;
    }
}
