package com.mivaro.mobile.epa.kits.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 敏感页面（密码、人脸、证件）禁止截屏与录屏。
 */
public final class ScreenShotUtil {

    private ScreenShotUtil() {
    }

    /** forbid 为 true 时给窗口加上 FLAG_SECURE，为 false 时去掉。 */
    public static void forbidScreenShot(Activity activity, boolean forbid) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (forbid) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
