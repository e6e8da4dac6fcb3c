package com.mivaro.mobile.epa.kits.common;

import android.util.DisplayMetrics;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;

/**
 * 全局appication参数配置对象
 */
public class App_Config {
    public static boolean IS_EXIT_APPLICATION = false;//判断程序是否退出

    /**
     * 应用手机宽度
     */
    public static int APP_MOBILE_WIDTH = 0;
    /**
     * 应用手机高度
     */
    public static int APP_MOBILE_HEIGHT = 0;
    /**
     * 应用手机密度
     */
    public static float APP_MOBILE_DENSITY = 0;

    public static boolean IS_AUTO_TEST;

    /**
     * 获取应用手机宽度信息
     */
    public static int getAppMobileWidth() {
        // 0 means not loaded yet; one init call fills width, height and density together.
        if (APP_MOBILE_WIDTH == 0) {
            init();
        }
        return APP_MOBILE_WIDTH;
    }

    /**
     * 获取应用手机高度信息
     */
    public static int getAppMobileHeight() {
        if (APP_MOBILE_HEIGHT == 0) {
            init();
        }
        return APP_MOBILE_HEIGHT;
    }

    public static float getAppMobileDensity() {
        if (APP_MOBILE_DENSITY == 0) {
            init();
        }
        return APP_MOBILE_DENSITY;
    }

    /**
     * If the metrics are null the fields stay 0, so the next getter call tries again.
     */
    private static void init() {
        DisplayMetrics displayMetrics = DeviceInfoUtil.getDisplayMetrics(EpaKitsApplication.getInstance());
        if (displayMetrics != null) {
            APP_MOBILE_DENSITY = displayMetrics.density;
            APP_MOBILE_HEIGHT = displayMetrics.heightPixels;
            APP_MOBILE_WIDTH = displayMetrics.widthPixels;
        }
    }
}
