package com.mivaro.mobile.epa.audio.views;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.audio.model.MusicModel;
import com.mivaro.mobile.epa.audio.ui.MusicPlayActivity;
import com.mivaro.mobile.epa.music.player.MusicManager;
import com.mivaro.mobile.epa.music.player.PermissionResult;
import text.CommonUtils2;

/**
 * Ongoing notification with a custom layout and previous, play/pause and next buttons. Presses
 * return as broadcasts to an in-process receiver, so registerReceiver must have run for the
 * buttons to act.
 */
public class MusicNotification {
    private final Context context;
    private NotificationManager notificationManager = null;
    private RemoteViews remoteViews;
    private NotificationButtonReceiver receiver = null;

    public MusicNotification(Context ctx) {
        context = ctx;
    }

    /**
     * cancelAll removes every notification this app has posted, not only the player's.
     */
    public void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }

    }

    /**
     * Unregisters at most once, since the receiver reference is cleared, and also cancels all of
     * this app's notifications.
     */
    public void unregisterReceiver() {
        if (receiver != null && context != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }

        if (notificationManager != null) {
            notificationManager.cancelAll();
        }

    }

    public void registerReceiver() {
        if (context == null) {
            return;
        }

        // This action must match the button intents built in showNotification and the check in
        // onReceive.
        IntentFilter filter = CommonUtils2.createActionFilter("com.mivaro.mobile.epa.intent.action.notification");
        receiver = new NotificationButtonReceiver();
        context.registerReceiver(receiver, filter);
    }

    public void showNotification() {
        if (context == null) {
            return;
        }

        // With no tracks the views are not refreshed; if they were never created nothing is
        // posted, otherwise the previous content is posted again.
        if (MusicManager.getInstance().getPlayList() != null && MusicManager.getInstance().getPlayList().size() != 0) {
            if (remoteViews == null) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.music_play_notification_layout);
            }

            remoteViews.setImageViewResource(R.id.music_play_custom_song_icon, R.drawable.notification_logo);
            remoteViews.setTextViewText(R.id.music_play_custom_song_singer_tv, ((MusicModel) MusicManager.getInstance().getPlayList().get(MusicManager.getInstance().getCurrentIndex())).getAuthor());
            remoteViews.setTextViewText(R.id.music_play_custom_song_name_tv, ((MusicModel) MusicManager.getInstance().getPlayList().get(MusicManager.getInstance().getCurrentIndex())).getTitle());
            int version = Build.VERSION.SDK_INT;
            remoteViews.setViewVisibility(R.id.music_play_custom_button_ll, View.VISIBLE);
            // The icon changes only in playing, paused and stopped states; any other state keeps
            // the previous icon.
            if (MusicManager.getInstance().state == PermissionResult.STATE_PLAYING) {
                remoteViews.setImageViewResource(R.id.music_play_player_play, R.drawable.music_player_btn_pause_normal);
            } else if (MusicManager.getInstance().state == PermissionResult.STATE_PAUSE || MusicManager.getInstance().state == PermissionResult.STATE_STOP) {
                remoteViews.setImageViewResource(R.id.music_play_player_play, R.drawable.music_player_btn_play_press);
            }


        }

        if (remoteViews == null) {
            return;
        }

        notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        Intent buttonIntent = new Intent("com.mivaro.mobile.epa.intent.action.notification");
        // One Intent is reused for all three buttons. Each PendingIntent keeps the extras present
        // at creation, and the distinct request codes 1 to 3 stop FLAG_UPDATE_CURRENT from
        // overwriting one button's extras with another's.
        buttonIntent.putExtra("ButtonId", 1);
        PendingIntent buttonPendingIntent = PendingIntent.getBroadcast(context, 1, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.music_play_player_previous, buttonPendingIntent);
        buttonIntent.putExtra("ButtonId", 2);
        buttonPendingIntent = PendingIntent.getBroadcast(context, 2, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.music_play_player_play, buttonPendingIntent);
        buttonIntent.putExtra("ButtonId", 3);
        buttonPendingIntent = PendingIntent.getBroadcast(context, 3, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.music_play_player_next, buttonPendingIntent);
        Intent activityIntent = new Intent(context, MusicPlayActivity.class);
        // Tapping the body opens the player with isNotification set; CLEAR_TOP brings an existing
        // player activity forward by clearing the activities above it.
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityIntent.putExtra("isNotification", true);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 4, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists does not replace it, so this can run on
            // every show.
            NotificationChannel channel = new NotificationChannel("SN_EPA_MUSIC_CHANNEL_ID", "SN_EPA_MUSIC_CHANNEL_NAME",  NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLightColor(Color.GREEN);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(context, "SN_EPA_MUSIC_CHANNEL_ID");
            builder.setContentIntent(contentIntent);
            builder.setAutoCancel(true);
            builder.setContent(remoteViews)
                    .setWhen(System.currentTimeMillis())
                    .setTicker(context.getString(R.string.music_play_notificition_ticker))
                    .setPriority(0)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.notification_logo);
            Notification notification = builder.build();
            // Overwrites the builder's flags with ONGOING_EVENT alone, so the notification cannot
            // be swiped away and a tap does not dismiss it.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            // The fixed ID 200 makes each call replace the same notification.
            notificationManager.notify(200, notification);
        } else {
            NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(context);
            compatBuilder.setContentIntent(contentIntent);
            compatBuilder.setAutoCancel(true);
            compatBuilder.setContent(remoteViews)
                    .setWhen(System.currentTimeMillis())
                    .setTicker(context.getString(R.string.music_play_notificition_ticker))
                    .setPriority(0)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.notification_logo);
            Notification compatNotification = compatBuilder.build();
            compatNotification.flags = Notification.FLAG_ONGOING_EVENT;
            notificationManager.notify(200, compatNotification);
        }
    }

    private class NotificationButtonReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.mivaro.mobile.epa.intent.action.notification")) {
                // A missing extra yields 0, which matches no case and is ignored.
                int buttonId = intent.getIntExtra("ButtonId", 0);
                switch (buttonId) {
                    case 1:
                        EpaCommonUtils.trackVideoEvent("videolast");
                        MusicManager.getInstance().playPrevious();
                        break;
                    case 2:
                        if (MusicManager.getInstance().state == PermissionResult.STATE_PLAYING) {
                            EpaCommonUtils.trackVideoEvent("videopause");
                            MusicManager.getInstance().pause();
                        } else {
                            EpaCommonUtils.trackVideoEvent("videoplay");
                            MusicManager.getInstance().play();
                        }
                        break;
                    case 3:
                        EpaCommonUtils.trackVideoEvent("videonext");
                        MusicManager.getInstance().playNext();
                        break;
                }
            }

        }
    }
}
