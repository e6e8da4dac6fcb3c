package com.mivaro.mobile.epa.utils;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * 按资源 id 取应用的文字与颜色（用全局的 application context）。
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return EpaKitsApplication.getInstance().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return EpaKitsApplication.getInstance().getString(resId, args);
    }

    public static int getColor(int resId) {
        return EpaKitsApplication.getInstance().getResources().getColor(resId);
    }
}
