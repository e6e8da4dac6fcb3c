package com.mivaro.mobile.mp;

import android.app.Activity;
import android.os.Build;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.uimanager.ViewManager;
import com.mivaro.mobile.mp.sloader.SMPInfo;
import com.mivaro.mobile.mp.sloader.preloadreact.PreLoadReactActivity;

/**
 * Description: 提供SMPManager内部的临时上下文环境, 维护小程序实例相关的环境
 */
public class SMPContext {

    /**
     *  获取当前正在执行的SMPActivity实例
     */
    public static native SMPActivity getSMPActivity(ReactContext context);

    /**
     *  获取当前正在执行的PreLoadReactActivity实例
     */
    public static native PreLoadReactActivity getPreLoadReactActivity(ReactContext context);

    /**
     * 获取当前正在执行的SMPNativeHost实例
     */
    public static SMPNativeHost getSMPNativeHost(ReactContext context) {
        // The host comes from the SMPManager singleton, not from context; the cast throws
        // ClassCastException if it is not an SMPNativeHost.
        return (SMPNativeHost) SMPManager.getInstance().getReactNativeHost();
    }

    /**
     * Also read from the SMPManager singleton rather than from context.
     */
    public static PermissionAwareActivity getPermissionAwareActivity(ReactContext context) {
        return SMPManager.getInstance().getSMPActivity();
    }

    /**
     * 获取当前正在执行的小程序的 AppId
     */
    public static String getCurrentAppId(ReactContext context) {
        // Calls through the result of getPreLoadReactActivity; a null result throws
        // NullPointerException here.
        return getPreLoadReactActivity(context).getAppId();
    }

    public static String getCurrentPageId(ReactContext context) {
        return getPreLoadReactActivity(context).getCurrentPageId();
    }

    public static SMPInfo getSMPInfo(ReactContext context) {
        return getPreLoadReactActivity(context).getSMPInfo();
    }

    public static ViewManager getViewManager(ReactApplicationContext context, Class viewManagerTypeClazz) {
        return getSMPNativeHost(context).getViewManager(context, viewManagerTypeClazz);
    }

    /**
     * 判断activity 是否仍在运行（未结束且未销毁）
     */
    public static boolean isActivityRunning(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1); below that, isFinishing alone
        // decides.
        return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }
}
