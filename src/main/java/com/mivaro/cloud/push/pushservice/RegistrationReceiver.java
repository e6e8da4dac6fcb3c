package com.mivaro.cloud.push.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mivaro.cloud.push.pushservice.util.PushLog;
import com.mivaro.cloud.push.pushservice.util.PushSwitchStore;

public class RegistrationReceiver extends BroadcastReceiver {

    private static String TAG = "RegistrationReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        PushLog.debug(TAG, "收到action的广播 " + action);

        //保存的flag
        boolean savedPushSwitchFlag = PushSwitchStore.isPushEnabled(context);
        PushLog.info(TAG, "当前应用下的PushService状态设置: " + savedPushSwitchFlag);

        // This expects a non-null action, because it is dereferenced here. A CALL is forwarded
        // when push is enabled, and also for method_stop_self, so a stop request still reaches the
        // service while push is off.
        if (action.equals("com.mivaro.cloud.push.pushservice.action.CALL")) {
            String method = intent.getStringExtra("method");
            PushLog.debug(TAG, "收到ACTION_CALL的广播 \n         method: " + method);

            //应该进来的情形
            //当flag为true
            //当method为method_stop_self
            if (savedPushSwitchFlag || "method_stop_self".equals(method)) {

                // The received intent is retargeted to PushService and forwarded with its action,
                // data and extras intact.
                intent.setClass(context, PushService.class);
                context.startService(intent);
            }
        }

        //如果接收到的卸载或者停止的广播
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action) || //
                Intent.ACTION_PACKAGE_RESTARTED.equals(action)) {
            Uri data = intent.getData();
            // {com.abcdefg.xyz}
            String packageName = data.getSchemeSpecificPart();
            PushLog.info(TAG, "接收到app被" + (Intent.ACTION_PACKAGE_REMOVED.equals(action) ? "卸载" : "停止") + "的广播, 包名是 " + packageName);

            //如果flag为真 继续
            if (!savedPushSwitchFlag) {
                PushLog.info(TAG, "当前应用下的PushService状态设置为不启动");
            } else {
                // Removed and restarted package broadcasts are forwarded only while the push
                // switch is on.
                intent.setClass(context, PushService.class);
                context.startService(intent);
            }
        }
    }
}
