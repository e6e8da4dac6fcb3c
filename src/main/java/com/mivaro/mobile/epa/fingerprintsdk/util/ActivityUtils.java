package com.mivaro.mobile.epa.fingerprintsdk.util;

import android.app.Activity;
import android.os.Build;

public class ActivityUtils {
    /**
     * Activity是否不可用
     * @param activity 当前activty
     * @return 不可用时返回true
     */
    public static boolean isUnavailable(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        //android4.2以上或4.2上
        if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
            return true;
        }
        return false;
    }
}
