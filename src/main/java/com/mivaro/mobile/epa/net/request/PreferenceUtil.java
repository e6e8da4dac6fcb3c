package com.mivaro.mobile.epa.net.request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.ui.moreinfo.setheadimage.model.HeadImageService;
import com.mivaro.webview.H5UCBaseActivity;
import com.mivaro.webview.WebBridge;

/**
 * 应用的偏好存取：读写方法沿用 PreferencesUtils（同一个偏好文件），另有各处用到的几个叫法与头像地址的存取。
 */
public class PreferenceUtil extends PreferencesUtils {
    private static final String HEAD_IMAGE_URL = "headImageUrl";

    private static final String GUIDE_FLAG = "guideFlag";
    private static final String GUIDE_CONTENT = "guideContent";

    private static Context appContext;

    /** 网页模块要宿主做的事（应用启动时设为 WebviewInterfaceImpl）。 */
    public static WebBridge webBridge;

    /** 记下应用的 context，供不带 context 的读取使用（应用启动时调用）。 */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static Context context() {
        return appContext != null ? appContext : EpaKitsApplication.getInstance();
    }

    /** 记下引导的开关与内容（应用启动时清为 false 与 ""）。 */
    public static void setGuideFlag(Context context, boolean flag, String guide) {
        putBoolean(context, GUIDE_FLAG, flag);
        putString(context, GUIDE_CONTENT, guide == null ? "" : guide);
    }

    /** 以 extras（"url" 等）打开网页模块的 H5 页面。 */
    public static void launch(Context context, Bundle extras) {
        Intent intent = new Intent(context, H5UCBaseActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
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

    /**
     * The head image address the account has stored, at once; the server's current one follows
     * through the callback (and is stored) when the query answers one.
     */
    public static String getHeadImageUrl(final Context context, final String logonId, final UpdateCallback callback) {
        new HeadImageService().queryUserIcon(logonId, new UpdateCallback() {
            @Override
            public void onUpdate(Object url) {
                if (url != null) {
                    saveUserInfo(context, logonId, (String) url);
                    if (callback != null) {
                        callback.onUpdate(url);
                    }
                }
            }
        });
        return getHeadImageUrl(logonId);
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
