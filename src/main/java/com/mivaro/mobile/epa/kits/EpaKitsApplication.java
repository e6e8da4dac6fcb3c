package com.mivaro.mobile.epa.kits;

import android.app.Application;

import com.mivaro.mobile.epa.kits.utils.ActivityLifecycleCallbackImpl;

public class EpaKitsApplication {
    private static Application mContext;

    private static MsgCallback sMsgCallback;
    private static volatile boolean isAgreeDevicePermission;

    public interface MsgCallback {
        void onUpdate(String funcName, String params);
    }

    /**
     * 获取全局应用 context
     */
    public synchronized static Application getInstance() {
        return mContext;
    }

    /**
     * 初始化设置application，仅首次设置生效
     */
    public synchronized static void setContext(Application application) {
        // Only the first non-null application is kept; later calls change nothing, so the
        // lifecycle callbacks are registered at most once.
        if (application != null && mContext == null) {
            mContext = application;
            mContext.registerActivityLifecycleCallbacks(ActivityLifecycleCallbackImpl.getInstance());
        }
    }

    @Deprecated
    public synchronized static void setmContext(Application application) {
        setContext(application);
    }

    public synchronized static void setMsgCallback(MsgCallback msgCallback) {
        sMsgCallback = msgCallback;
    }

    /**
     * Not synchronized; returns whatever was last set, or null if no callback was set.
     */
    public static MsgCallback getMsgCallback() {
        return sMsgCallback;
    }

    /**
     * Volatile so a plain read sees the latest value set from any thread; false until set.
     */
    public static boolean isAgreeDevicePermission() {
        return isAgreeDevicePermission;
    }

    public static void setAgreeDevicePermission(boolean isAgreeDevicePermission) {
        EpaKitsApplication.isAgreeDevicePermission = isAgreeDevicePermission;
    }
}
