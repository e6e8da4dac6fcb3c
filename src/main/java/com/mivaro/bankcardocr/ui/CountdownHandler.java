package com.mivaro.bankcardocr.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler tied to an activity without holding it: messages that arrive once the
 * activity is gone or finishing are dropped.
 */
public abstract class CountdownHandler extends Handler {
    private final WeakReference<Activity> activityRef;

    public CountdownHandler(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        if (ActivityLifeCycleUtil.isActivityDestory(activityRef.get())) {
            return;
        }
        onMessage(msg);
    }

    public abstract void onMessage(Message msg);
}
