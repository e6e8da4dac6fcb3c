package com.mivaro.mobile.epa.utils;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * 按资源 id 取应用的文字（用全局的 application context）。
 */
public final class ResUtil {

    private ResUtil() {
    }

    public static String getString(int resId) {
        return EpaKitsApplication.getInstance().getString(resId);
    }
}
