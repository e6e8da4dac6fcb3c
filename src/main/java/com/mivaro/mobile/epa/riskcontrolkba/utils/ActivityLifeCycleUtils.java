package com.mivaro.mobile.epa.riskcontrolkba.utils;

import android.app.Activity;

/**
 * 页面是否已不能再操作（为空、正在结束或已销毁）。
 */
public class ActivityLifeCycleUtils {

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
