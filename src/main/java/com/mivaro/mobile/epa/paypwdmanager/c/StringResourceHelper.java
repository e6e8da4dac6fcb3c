package com.mivaro.mobile.epa.paypwdmanager.c;

import com.mivaro.mobile.epa.paypwdmanager.PpmApplication;

/**
 * 字符串资源帮助类
 *
 */
public class StringResourceHelper {

    /**
     * 获取字符串资源
     *
     * @param resId 字符串ID。
     * @return 字符串
     */
    public static String getStringRes(int resId) {
        // Requires PpmApplication to be initialised, and resolves against the application's
        // resources and current locale.
        return PpmApplication.getInstance().getResources().getString(resId);
    }
}
