/*
 * A Handler subclass built with Handler's no-argument constructor, bound to the calling thread's
 * Looper, whose constructor takes an Activity.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.SoftReference;

/**
 * 安全的Handler
 */
public class SafeHandler extends Handler {

    @SuppressWarnings("rawtypes")
    public SafeHandler(Activity activity) {
        SoftReference mSoftReference = new SoftReference(activity);
    }
}
