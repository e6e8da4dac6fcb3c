package com.mivaro.mobile.epa.audio.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.mivaro.mobile.epa.audio.views.FloatingWindow;
import com.mivaro.mobile.epa.audio.views.MusicNotification;
import com.mivaro.mobile.epa.audio.views.MusicViewMini;
import com.mivaro.mobile.epa.music.player.MusicManager;

/**
 * Hosts the floating mini player and the media notification, and swaps between them: the window
 * shows while the app is in the foreground, the notification while it is not.
 */
public class MusicService extends Service {
    FloatingWindow floatController;
    MusicNotification musicPlayer;

    private MusicViewMini miniView;
    private ActionReceiver actionReceiver = null;
    /**
     * Cleared only by the close-float broadcast and set back to true in onDestroy, so playback is
     * stopped on destroy unless the float was closed on purpose.
     */
    private boolean stopPlayerOnDestroy = true;

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not recreate this service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        //initialize window
        if (this.floatController == null) {
            this.floatController = new FloatingWindow(this.getBaseContext());
            miniView = new MusicViewMini(this.getBaseContext());
            this.floatController.attachView(miniView);
            this.musicPlayer = new MusicNotification(this.getBaseContext());
        }
        // This runs on every onCreate, even when the views already exist.
        miniView.setListener(new ServicePlayerListener(this));
        this.musicPlayer.registerReceiver();

        IntentFilter intentFiter = new IntentFilter();
        intentFiter.addAction("com.mivaro.mobile.epa.intent.action.INTENT_ACTION_IS_FOREGROUND");
        intentFiter.addAction("com.mivaro.mobile.epa.intent.action.INTENT_ACTION_CLOSE_FLOAT");
        actionReceiver = new ActionReceiver();
        // Local broadcasts only, so these actions are received only from within this app's
        // process.
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(actionReceiver, intentFiter);

        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != this.floatController) {
            this.floatController.removeFloatView();
        }
        if (actionReceiver != null && getBaseContext() != null) {
            LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(actionReceiver);
        }
        if (musicPlayer != null)
            this.musicPlayer.unregisterReceiver();
        if (stopPlayerOnDestroy) {
            MusicManager.getInstance().stop();
        }
        // Restore the default so a later destroy stops playback again.
        stopPlayerOnDestroy = true;
        this.musicPlayer = null;
        this.actionReceiver = null;
    }

    public class LocalBinder extends Binder {
    }

    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.mivaro.mobile.epa.intent.action.INTENT_ACTION_IS_FOREGROUND")) {
                // Both are null before onCreate and musicPlayer is null after onDestroy.
                if (null == floatController || null == musicPlayer) return;
                // A missing extra counts as foreground.
                if (intent.getBooleanExtra("isForeground", true)) {
                    // Toggle only on a real state change, so repeated broadcasts neither show the
                    // window twice nor repost the notification.
                    if (!floatController.isShowing()) {
                        floatController.show();
                        musicPlayer.cancelNotification();
                    }
                } else {
                    if (floatController.isShowing()) {
                        floatController.hide();
                        musicPlayer.showNotification();
                    }
                }
            } else if (action.equals("com.mivaro.mobile.epa.intent.action.INTENT_ACTION_CLOSE_FLOAT")) {
                // Closing the float ends the service but keeps the music playing.
                stopPlayerOnDestroy = false;
                stopSelf();
            }
        }
    }
}
