// Stand-in for Xiaomi MiPush's PushMessageReceiver (com.xiaomi.mipush.sdk). No push service runs
// here: the receiver hands on only what a run broadcasts to it, a MiPushMessage under the extra
// "key_message" or a MiPushCommandMessage under "key_command", with "message_type" naming the
// callback ("arrived", "clicked", "pass_through", "command", "register").
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("message_type");
        if (type == null) {
            return;
        }
        Object message = intent.getSerializableExtra("key_message");
        Object command = intent.getSerializableExtra("key_command");
        switch (type) {
            case "arrived":
                onNotificationMessageArrived(context, (MiPushMessage) message);
                break;
            case "clicked":
                onNotificationMessageClicked(context, (MiPushMessage) message);
                break;
            case "pass_through":
                onReceivePassThroughMessage(context, (MiPushMessage) message);
                break;
            case "command":
                onCommandResult(context, (MiPushCommandMessage) command);
                break;
            case "register":
                onReceiveRegisterResult(context, (MiPushCommandMessage) command);
                break;
            default:
                break;
        }
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
