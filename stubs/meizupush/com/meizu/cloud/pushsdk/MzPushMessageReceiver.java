// Stand-in for Meizu Push's MzPushMessageReceiver (com.meizu.cloud.pushsdk). No push service runs
// here: the receiver hands on only what a run broadcasts to it. The extra "method" names the
// callback ("message", "notification_clicked", "register", "unregister", "push_status",
// "register_status"); "message" carries the text, "push_message" an MzPushMessage, "status" the
// status object and "push_id" the id.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String method = intent.getStringExtra("method");
        if (method == null) {
            return;
        }
        Object status = intent.getSerializableExtra("status");
        switch (method) {
            case "message":
                onMessage(context, intent.getStringExtra("message"));
                break;
            case "notification_clicked":
                onNotificationClicked(context, (MzPushMessage) intent.getSerializableExtra("push_message"));
                break;
            case "register":
                onRegister(context, intent.getStringExtra("push_id"));
                break;
            case "unregister":
                onUnRegister(context, intent.getBooleanExtra("success", false));
                break;
            case "push_status":
                onPushStatus(context, (PushSwitchStatus) status);
                break;
            case "register_status":
                onRegisterStatus(context, (RegisterStatus) status);
                break;
            case "unregister_status":
                onUnRegisterStatus(context, (UnRegisterStatus) status);
                break;
            case "sub_tags_status":
                onSubTagsStatus(context, (SubTagsStatus) status);
                break;
            case "sub_alias_status":
                onSubAliasStatus(context, (SubAliasStatus) status);
                break;
            default:
                break;
        }
    }

    public void onMessage(Context context, String message) {
    }

    public void onNotificationClicked(Context context, MzPushMessage message) {
    }

    public abstract void onRegister(Context context, String pushId);

    public abstract void onUnRegister(Context context, boolean success);

    public abstract void onPushStatus(Context context, PushSwitchStatus status);

    public abstract void onRegisterStatus(Context context, RegisterStatus status);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus status);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus status);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus status);
}
