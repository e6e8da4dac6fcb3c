/*
 * Tracks whether the app has any started activity by counting activity start and stop callbacks,
 * and tells one listener when that count leaves zero or returns to it. register stores the
 * listener and adds the shared instance to the Application's lifecycle callbacks; until then the
 * count stays zero, so isInBackground reports true. Only the start and stop callbacks change
 * state; the other lifecycle methods do nothing.
 */
package com.mivaro.dnscache.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 前后台监控： 1.用activity计数器判断前后台
 * 2.如果仍然有activity处于Started状态，就保持前台状态，减少onForeground多次回调
 *
 */
public final class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks {

    private static AppForegroundMonitor INSTANCE = new AppForegroundMonitor();
    /**
     * Activity计数器
     */
    private AtomicInteger startedCount = new AtomicInteger(0);
    private ForegroundListener listener;

    private AppForegroundMonitor() {
    }

    public static AppForegroundMonitor getInstance() {
        return INSTANCE;
    }

    public boolean isInBackground() {
        return startedCount.get() == 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // onForeground fires only when the count steps from zero to one, so moving between
        // activities does not repeat it: A started (1, foreground), B started (2), A stopped (1,
        // silent), B stopped (0, background).
        if (startedCount.incrementAndGet() == 1) {
            if (listener != null) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount.decrementAndGet() <= 0) {
            if (listener != null) {
                // A count below zero, as when a stop arrives with no matching start, is reset to
                // zero so that the next start reads as 1 again.
                if (startedCount.get() < 0)
                    startedCount.set(0);
                listener.onBackground();
            }
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    public void register(Context ctx, ForegroundListener listener) {
        // Activity lifecycle callbacks can only be registered on an Application, so any other
        // context is rejected with an exception.
        if (ctx == null || !(ctx instanceof Application)) {
            throw new RuntimeException("SNActivityLifecycle context is null or not applicationContext");
        }
        this.listener = listener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ((Application) ctx).registerActivityLifecycleCallbacks(INSTANCE);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public interface ForegroundListener {

        void onForeground();

        void onBackground();
    }

}
