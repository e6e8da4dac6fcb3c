package com.mivaro.mobile.epa.kits.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 记录当前显示的页面以及应用是否在前台；由 EpaKitsApplication.setContext 注册一次。
 */
public class ActivityLifecycleCallbackImpl implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifecycleCallbackImpl INSTANCE = new ActivityLifecycleCallbackImpl();

    private WeakReference<Activity> currentShowActivity;
    private int startedCount;

    private ActivityLifecycleCallbackImpl() {
    }

    public static ActivityLifecycleCallbackImpl getInstance() {
        return INSTANCE;
    }

    /** 最近一个回到前台（resume）且尚未销毁的页面，没有则为 null。 */
    public Activity getCurrentShowActivity() {
        return currentShowActivity == null ? null : currentShowActivity.get();
    }

    /** 有页面处于 started 状态即为前台。 */
    public boolean isForeground() {
        return startedCount > 0;
    }

    /** 忘掉记下的页面与前台计数（应用退出时）。 */
    public void clear() {
        currentShowActivity = null;
        startedCount = 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentShowActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentShowActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (getCurrentShowActivity() == activity) {
            currentShowActivity = null;
        }
    }
}
