package com.mivaro.cloud.push.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.mivaro.cloud.push.pushservice.util.PushLog;
import com.mivaro.cloud.push.pushservice.util.PushSwitchStore;

public class PushServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Boot and connectivity broadcasts both start the service with the START action, but only
        // while the stored push switch is on. A null action matches neither constant and is
        // ignored.
        if (Intent.ACTION_BOOT_COMPLETED.equals(action) || //
                ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            PushLog.info("PushServiceReceiver", "收到启动push service的广播: " + action);

            if (!PushSwitchStore.isPushEnabled(context)) {
                PushLog.info("PushServiceReceiver", "当前应用下的PushService状态设置为不启动");
            } else {
                Intent serviceIntent = new Intent(context, PushService.class);
                serviceIntent.setAction("com.mivaro.cloud.push.pushservice.action.START");
                context.startService(serviceIntent);
            }
        }
    }
}
