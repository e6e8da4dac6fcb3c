// Stand-in for vivo Push's OpenClientPushMessageReceiver (com.vivo.push.sdk). No push service
// runs here: the receiver hands on only what a run broadcasts to it, a reg id under the extra
// "reg_id" or a clicked notification (com.vivo.push.q.c_2) under "notification".
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.q.c_2;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra("reg_id");
        if (regId != null) {
            onReceiveRegId(context, regId);
        }
        Object message = intent.getSerializableExtra("notification");
        if (message instanceof c_2) {
            onNotificationMessageClicked(context, (c_2) message);
        }
    }

    public abstract void onReceiveRegId(Context context, String regId);

    public void onNotificationMessageClicked(Context context, c_2 message) {
    }
}
