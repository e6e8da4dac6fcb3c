package com.mivaro.cloud.push.pushservice;

import android.content.Context;
import android.content.Intent;

import com.mivaro.cloud.push.pushservice.util.PushLog;
import com.mivaro.cloud.push.pushservice.util.PushSwitchStore;

/**
 * The push service's connection state. It connects only while the stored push switch is on; the
 * first registration is answered with a RESULT broadcast of code 0, later ones with 30611 (already
 * registered). No push server is reachable from here, so no messages arrive.
 */
final class PushManager {

    static final String ACTION_START = "com.mivaro.cloud.push.pushservice.action.START";

    static final String ACTION_CALL = "com.mivaro.cloud.push.pushservice.action.CALL";

    static final String ACTION_RESULT = "com.mivaro.cloud.push.pushservice.action.RESULT";

    static final String METHOD_STOP_SELF = "method_stop_self";

    static final int RESULT_OK = 0;

    static final int RESULT_REGISTERED_BEFORE = 30611;

    private static PushManager sInstance;

    private final Context context;

    private boolean connected;

    private boolean registered;

    private PushManager(Context context) {
        this.context = context;
    }

    /**
     * One manager for the application the service runs in.
     */
    static synchronized PushManager getInstance(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (sInstance == null || sInstance.context != app) {
            sInstance = new PushManager(app);
        }
        return sInstance;
    }

    /**
     * Connects when push is switched on; false when it is off.
     */
    synchronized boolean connect() {
        if (!PushSwitchStore.isPushEnabled(context)) {
            connected = false;
            return false;
        }
        if (!connected) {
            connected = true;
            sendResult(registered ? RESULT_REGISTERED_BEFORE : RESULT_OK, "connected");
            registered = true;
        }
        return true;
    }

    /**
     * Handles what the service was started with: a CALL of method_stop_self turns push off and
     * ends the connection; anything else (START, a null intent after a restart) connects. False
     * means the service should close.
     */
    synchronized boolean handleIntent(Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_CALL.equals(action) && METHOD_STOP_SELF.equals(intent.getStringExtra("method"))) {
            PushLog.info("PushManager", "stop requested");
            PushSwitchStore.setPushEnabled(context, false);
            connected = false;
            return false;
        }
        return connect();
    }

    synchronized boolean isConnected() {
        return connected;
    }

    synchronized void destroy() {
        connected = false;
    }

    private void sendResult(int code, String message) {
        Intent result = new Intent(ACTION_RESULT);
        result.setPackage(context.getPackageName());
        result.putExtra("result_code", code);
        result.putExtra("result_message", message);
        context.sendBroadcast(result);
    }
}
