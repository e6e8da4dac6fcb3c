package com.mivaro.statistics.device;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Counts the app's started activities and tells its listener when the app goes to the background
 * (the last one stops) or comes back (the first one starts). Also keeps the page tracker's current
 * page.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public static final ActivityLifecycleTracker instance = new ActivityLifecycleTracker();

    public interface Listener {
        void onBackground();

        void onForeground();
    }

    public Listener listener;
    public int startedCount;
    public boolean registered;

    public synchronized void register(Context context, Listener listener) {
        this.listener = listener;
        if (!registered && context != null && context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0 && listener != null) {
            listener.onForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        PageTrackManager.instance.onPageShown(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0 && listener != null) {
            listener.onBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        PageTrackManager.instance.aliases.remove(activity.getClass().getName());
    }
}
