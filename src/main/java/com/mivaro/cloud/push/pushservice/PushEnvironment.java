package com.mivaro.cloud.push.pushservice;

import android.content.Context;

/**
 * The context the push service works in, set when the service is created.
 */
final class PushEnvironment {

    private static Context sContext;

    private PushEnvironment() {
    }

    static synchronized void init(Context context) {
        sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    static synchronized Context getContext() {
        return sContext;
    }
}
