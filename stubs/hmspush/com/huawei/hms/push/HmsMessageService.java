// Stand-in for Huawei HMS Push's HmsMessageService (com.huawei.hms.push), which no registry serves.
// A run delivers to it by starting the service with an intent: extra "token" hands on a new push
// token, extra "message_id" with "data" a message; nothing arrives otherwise.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String token = intent.getStringExtra("token");
            if (token != null) {
                onNewToken(token);
            }
            String messageId = intent.getStringExtra("message_id");
            if (messageId != null) {
                onMessageReceived(new RemoteMessage(messageId, intent.getStringExtra("data")));
            }
        }
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onNewToken(String token) {
    }

    public void onSendError(String msgId, Exception exception) {
    }
}
