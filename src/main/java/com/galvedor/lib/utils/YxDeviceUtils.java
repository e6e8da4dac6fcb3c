package com.galvedor.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvedor.lib.constants.YxConstants.FileConstants;

/**
 * 推送 Token 的本地保存（配置文件 yunxin_push_info）
 */
public class YxDeviceUtils {
    private static final String MI_TOKEN = "mi_token";
    private static final String MEIZU_TOKEN = "meizu_token";
    private static final String VIVO_TOKEN = "vivo_token";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FileConstants.YUNXIN_PUSH_INFO, Context.MODE_PRIVATE);
    }

    private static void save(Context context, String key, String value) {
        if (context == null) {
            YxLogUtils.w("YxDeviceUtils", "[save] context 为空, key = " + key);
            return;
        }
        prefs(context).edit().putString(key, value).apply();
    }

    private static String read(Context context, String key) {
        if (context == null) {
            return "";
        }
        return prefs(context).getString(key, "");
    }

    public static void saveHuaWeiTokenToPref(Context context, String token) {
        save(context, FileConstants.DEFAULT_HUAWEI_TOKEN, token);
    }

    public static String getHuaWeiTokenFromPref(Context context) {
        return read(context, FileConstants.DEFAULT_HUAWEI_TOKEN);
    }

    public static void saveOppoTokenToPref(Context context, String token) {
        save(context, FileConstants.DEFAULT_OPPO_TOKEN, token);
    }

    public static String getOppoTokenFromPref(Context context) {
        return read(context, FileConstants.DEFAULT_OPPO_TOKEN);
    }

    public static void saveSuningTokenToPref(Context context, String token) {
        save(context, FileConstants.DEFAULT_SUNING_TOKEN, token);
    }

    public static String getSuningTokenFromPref(Context context) {
        return read(context, FileConstants.DEFAULT_SUNING_TOKEN);
    }

    public static void saveMiTokenToPref(Context context, String token) {
        save(context, MI_TOKEN, token);
    }

    public static String getMiTokenFromPref(Context context) {
        return read(context, MI_TOKEN);
    }

    public static void saveMeizuTokenToPref(Context context, String token) {
        save(context, MEIZU_TOKEN, token);
    }

    public static String getMeizuTokenFromPref(Context context) {
        return read(context, MEIZU_TOKEN);
    }

    public static void saveVivoTokenToPref(Context context, String token) {
        save(context, VIVO_TOKEN, token);
    }

    public static String getVivoTokenFromPref(Context context) {
        return read(context, VIVO_TOKEN);
    }
}
