/*
 * A Handler base that keeps its activity only through a weak reference. Each message is forwarded
 * to continueHandleMessage only while that activity is still reachable and
 * CommonUtils2.isActivityGone reports it present. Messages that arrive after the activity is gone
 * are dropped.
 */
package com.mivaro.mobile.epa.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.lang.ref.WeakReference;

public abstract class NoLeakHandler extends Handler {
    private static String TAG = "NoLeakHandler";
    protected WeakReference<Activity> mActivityWeakReference;

    public NoLeakHandler(Activity activity) {
        mActivityWeakReference = new WeakReference<Activity>(activity);
    }

    /**
     * Subclasses must implement this to receive messages.
     */
    public abstract void continueHandleMessage(Message msg);

    @Override
    public void handleMessage(Message msg) {
        if (mActivityWeakReference != null && !CommonUtils2.isActivityGone(mActivityWeakReference.get())) {
            continueHandleMessage(msg);
        }
    }
}
