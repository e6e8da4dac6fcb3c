package com.mivaro.service.ebuy.service.location.util;

import android.text.TextUtils;

/**
 * 地址工具
 */
public class LocationUtil {

    /**
     * 地址名称是否相同：去掉首尾空白后，一个名称以另一个开头即为相同，
     * 如"南京"与"南京市"；任一为空时不同
     */
    public static boolean isAddressNameEquals(String name1, String name2) {
        if (TextUtils.isEmpty(name1) || TextUtils.isEmpty(name2)) {
            return false;
        }
        String a = name1.trim();
        String b = name2.trim();
        if (a.length() == 0 || b.length() == 0) {
            return false;
        }
        return a.startsWith(b) || b.startsWith(a);
    }
}
