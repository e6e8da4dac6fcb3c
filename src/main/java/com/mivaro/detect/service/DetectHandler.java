package com.mivaro.detect.service;

import android.app.Activity;
import android.view.MotionEvent;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.lang.ref.WeakReference;

/**
 * Watches the touches an activity dispatches: each finished tap is logged with the page and the
 * point it touched.
 */
public class DetectHandler {

    private final WeakReference<Activity> mActivity;

    public DetectHandler(Activity activity) {
        mActivity = new WeakReference<Activity>(activity);
    }

    public void invoke(MotionEvent event) {
        Activity activity = mActivity.get();
        if (activity == null || event == null || event.getActionMasked() != MotionEvent.ACTION_UP) {
            return;
        }
        SuningLog.d("DetectHandler", activity.getClass().getSimpleName() + " touch at "
                + (int) event.getRawX() + "," + (int) event.getRawY());
    }
}
