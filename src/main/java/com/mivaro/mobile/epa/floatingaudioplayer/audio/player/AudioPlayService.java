package com.mivaro.mobile.epa.floatingaudioplayer.audio.player;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Service whose lifetime bounds the shared player: destroying it releases AudioPlayer unless a
 * close-float broadcast stopped it.
 */
public class AudioPlayService extends Service {

    public AudioPlayService() {
    }

    private boolean stopPlayerOnDestroy = true;

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayerBinder();
    }

    public class PlayerBinder extends Binder {

    }

    private PlayerActionReceiver receiver = null;

    @Override
    public void onCreate() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivaro.mobile.epa.intent.action.INTENT_ACTION_IS_FOREGROUND");
        filter.addAction("com.mivaro.mobile.epa.intent.action.INTENT_ACTION_CLOSE_FLOAT");
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this process
        // reach it.
        receiver = new PlayerActionReceiver();
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(receiver, filter);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null && getBaseContext() != null) {
            LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(receiver);
        }
        if (stopPlayerOnDestroy){
            AudioPlayer.getInstance().release();
        }
        // Restore the default so a later destroy releases the player again.
        stopPlayerOnDestroy = true;
        receiver = null;
    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

    private class PlayerActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals("com.mivaro.mobile.epa.intent.action.INTENT_ACTION_IS_FOREGROUND")) {
                // 前台状态变化时不做处理
            } else if (action.equals("com.mivaro.mobile.epa.intent.action.INTENT_ACTION_CLOSE_FLOAT")) {
                // Stop the service but keep the player: onDestroy reads this flag and skips
                // release().
                stopPlayerOnDestroy = false;
                stopSelf();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The system does not restart this service after killing it.
        return START_NOT_STICKY;
    }

}
