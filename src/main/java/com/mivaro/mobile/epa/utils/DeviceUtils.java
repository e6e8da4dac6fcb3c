package com.mivaro.mobile.epa.utils;

import android.content.Context;
import android.os.Build;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 设备信息：读取规则同 kits 的 DeviceInfoUtil，这里是几处页面用到的叫法。
 */
public class DeviceUtils extends DeviceInfoUtil {

    public static String getImei(Context context) {
        return getDeviceIMEI(context);
    }

    public static String getSimSerialNumber(Context context) {
        return getDeviceSimSerialNumber(context);
    }

    public static String getWlanMacAddress(Context context) {
        return getMacAddress(context);
    }

    public static String getDeviceCode(Context context) {
        return getDeviceId(context);
    }

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionName(Context context) {
        return AppInfoUtil.getVerName(context);
    }

    public static String getAppVersion(Context context) {
        return AppInfoUtil.getVerName(context);
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected(EpaKitsApplication.getInstance());
    }

    /** 文本的 MD5（32 位小写十六进制）；空文本返回 ""。 */
    public static String digest(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
