package com.mivaro.mobile.epa.kits.utils;

import android.app.Activity;
import android.content.Context;

/**
 * 页面生命周期判断：异步回调回来时，页面已关闭或正在关闭则不再处理。
 */
public final class ActivityLifeCycleUtil {

    private ActivityLifeCycleUtil() {
    }

    /**
     * 为空，或是正在结束、已销毁的 Activity 时返回 true；不是 Activity 的 Context 视为可用。
     */
    public static boolean isActivityDestory(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /** Activity 已销毁，或 Fragment 为空、未附着、已移除时返回 true。 */
    public static boolean isFragmentDestory(Context activity, android.app.Fragment fragment) {
        return isActivityDestory(activity) || fragment == null || !fragment.isAdded()
                || fragment.isDetached() || fragment.isRemoving();
    }

    public static boolean isFragmentDestory(Context activity, android.support.v4.app.Fragment fragment) {
        return isActivityDestory(activity) || fragment == null || !fragment.isAdded()
                || fragment.isDetached() || fragment.isRemoving();
    }
}
