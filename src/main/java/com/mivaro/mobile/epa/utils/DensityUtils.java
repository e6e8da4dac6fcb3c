package com.mivaro.mobile.epa.utils;

import android.content.Context;
import android.os.SystemClock;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;

/**
 * 尺寸换算与几个页面上的小判断（网络、连点、应用是否安装）。
 */
public final class DensityUtils {
    /** 两次点击间隔小于它算作连点。 */
    private static final long QUICK_CLICK_GAP = 500;
    private static long lastClickTime;

    private DensityUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static boolean isNetworkAvailable() {
        return DeviceInfoUtil.isNetworkConnected(EpaKitsApplication.getInstance());
    }

    /** 距上次调用不足 500 毫秒时返回 true；每次调用都记下这次的时间。 */
    public static synchronized boolean isQuickClick() {
        long now = SystemClock.elapsedRealtime();
        boolean quick = lastClickTime != 0 && now - lastClickTime < QUICK_CLICK_GAP;
        lastClickTime = now;
        return quick;
    }

    public static boolean checkInstalled(Context context, String packageName) {
        return AppInfoUtil.isInstallApp(context, packageName);
    }
}
