package com.mivaro.mobile.epa.riskcontrolkba.utils;

import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaStatics;

/**
 * Description: 监听工具类
 */

public class WatchUtils {
    private static final String Y = "";

    private static boolean startWatch;
    private static long startTime;
    private static int backCount;
    private static long totalTime;

    public static void startWatch() {
        startWatch = true;
        startTime = System.currentTimeMillis();
    }

    public static void stopWatch() {
        startWatch = false;
        totalTime = System.currentTimeMillis() - startTime;

        if (RiskControlKbaStatics.authStatus.containsKey(Y) && Y.equals(RiskControlKbaStatics.authStatus.get(Y)) && getBackCount() >= 1) {
            backCount--;
        }
    }

    public static int getBackCount() {
        return backCount;
    }

    public static long getTotalTime() {
        return totalTime / 1000;
    }

    public static void onStop() {
        if (startWatch) {
            backCount++;
        }
    }

    public static void reset() {
        startTime = 0;
        backCount = 0;
        totalTime = 0;
        startWatch = false;
    }
}
