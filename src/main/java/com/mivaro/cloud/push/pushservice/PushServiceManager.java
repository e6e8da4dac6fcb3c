package com.mivaro.cloud.push.pushservice;

import android.content.Context;
import android.content.Intent;

import com.mivaro.cloud.push.pushservice.util.PushSwitchStore;

/**
 * The app's way to run the push service: stores the switch and starts the service when it is on,
 * or asks a running service to stop when it is off.
 */
public class PushServiceManager {

    /**
     * @param debug   writes the push service's debug log
     * @param enabled the push switch
     */
    public static void startPushService(Context context, boolean debug, boolean enabled) {
        com.mivaro.cloud.push.pushservice.util.PushLog.debug = debug;
        PushSwitchStore.setPushEnabled(context, enabled);
        Intent intent = new Intent(context, PushService.class);
        if (enabled) {
            intent.setAction(PushManager.ACTION_START);
        } else {
            intent.setAction(PushManager.ACTION_CALL);
            intent.putExtra("method", PushManager.METHOD_STOP_SELF);
        }
        context.startService(intent);
    }
}
