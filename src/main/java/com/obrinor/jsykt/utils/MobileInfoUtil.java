package com.obrinor.jsykt.utils;

import android.content.Context;
import android.os.Build;

/**
 * What kind of phone the SDK runs on.
 */
public class MobileInfoUtil {

    /**
     * The maker in upper case (HUAWEI, XIAOMI, ...), logged with the model.
     */
    public static String getPhoneType(Context context) {
        String type = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase();
        LogUtil.i("phone type : " + type + " " + Build.MODEL);
        return type;
    }
}
