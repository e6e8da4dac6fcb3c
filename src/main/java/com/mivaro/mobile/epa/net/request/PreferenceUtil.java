package com.mivaro.mobile.epa.net.request;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;

/**
 * 应用的偏好存取：读写方法沿用 PreferencesUtils（同一个偏好文件），另有各处用到的几个叫法与头像地址的存取。
 */
public class PreferenceUtil extends PreferencesUtils {
    private static final String HEAD_IMAGE_URL = "headImageUrl";

    private static Context appContext;

    /** 记下应用的 context，供不带 context 的读取使用（应用启动时调用）。 */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static Context context() {
        return appContext != null ? appContext : EpaKitsApplication.getInstance();
    }

    /** 记下登录帐号的头像地址（帐号为空时不记）。 */
    public static void saveUserInfo(Context context, String logonId, String userIconUrl) {
        if (context == null || TextUtils.isEmpty(logonId)) {
            return;
        }
        putString(context, logonId + HEAD_IMAGE_URL, userIconUrl == null ? "" : userIconUrl);
    }

    /** 帐号记下的头像地址，没有时为 ""。 */
    public static String getHeadImageUrl(String logonId) {
        Context context = context();
        if (context == null || TextUtils.isEmpty(logonId)) {
            return "";
        }
        return getString(context, logonId + HEAD_IMAGE_URL, "");
    }

    public static String buildHeadImageUrl(String logonId) {
        return getHeadImageUrl(logonId);
    }

    public static String toImageUrl(String logonId) {
        return getHeadImageUrl(logonId);
    }

    public static String getPreferenceString(Context context, String key) {
        return getString(context, key);
    }

    public static String readString(Context context, String key) {
        return getString(context, key);
    }

    public static String getValue(Context context, String key) {
        return getString(context, key);
    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static boolean isFlagSet(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean isHintEnabled(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, defaultValue);
    }

    public static boolean setHintEnabled(Context context, String key, boolean enabled) {
        return putBoolean(context, key, enabled);
    }
}
