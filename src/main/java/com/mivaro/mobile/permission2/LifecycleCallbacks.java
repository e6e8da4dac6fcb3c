package com.mivaro.mobile.permission2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The lifecycle of one activity, for the permission flow that may leave it for a settings page:
 * its resume goes to the listener, and once it is destroyed the callbacks unregister themselves.
 */
class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    interface Listener {
        default void onResumed(Activity activity) {
        }
    }

    private final Activity activity;
    private final Listener listener;

    LifecycleCallbacks(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onActivityResumed(Activity resumed) {
        if (resumed == activity) {
            listener.onResumed(resumed);
        }
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity created, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity started) {
    }

    @Override
    public void onActivityPaused(Activity paused) {
    }

    @Override
    public void onActivityStopped(Activity stopped) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
