package com.mivaro.cloud.push.pushservice;

import android.content.Context;

import com.mivaro.cloud.push.pushservice.util.PushLog;

/**
 * Runs the push service's one-time set-up of the process.
 */
final class PushInitializer {

    private static final PushInitializer INSTANCE = new PushInitializer();

    private boolean initialized;

    static PushInitializer getInstance() {
        return INSTANCE;
    }

    synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        PushLog.debug("PushInitializer", "push initialized in " + context.getPackageName());
    }

    synchronized boolean isInitialized() {
        return initialized;
    }
}
