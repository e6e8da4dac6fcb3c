// Part of the stand-in for Netease NRTC (com.netease.nrtc), the call engine of Netease IM, which no registry serves.
// AsyncExecutor.post runs a task on a looper thread of its own.
package com.netease.nrtc.base.executor;

import android.os.Handler;
import android.os.HandlerThread;

public final class AsyncExecutor {
    private static Handler handler;

    private AsyncExecutor() {
    }

    public static synchronized boolean post(Runnable task) {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("nrtc-async");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler.post(task);
    }
}
