package com.mivaro.mobile.epa.common.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;

/**
 * 通知栏快捷入口：设置里的开关（NotifyQuickloadKey）打开时常驻一条通知，点它回到首页、点"我的资产"到资产页
 * （都经首页收下的 com.mivaro.mobile.epa.quickload.startfromlauncher 广播）；开关关上时撤下通知并停止服务。
 * 设置页、首页与清除通知后以 extra quickload=quickload_switch 启动本服务来刷新。
 */
public class QuickloadService extends Service {
    public static final String ACTION_START_FROM_LAUNCHER = "com.mivaro.mobile.epa.quickload.startfromlauncher";
    private static final String CHANNEL_ID = "SN_EPA_QUICKLOAD_CHANNEL_ID";
    private static final int NOTIFICATION_ID = 0x5155;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (PreferencesUtils.getBoolean(this, "NotifyQuickloadKey", false)) {
            startForeground(NOTIFICATION_ID, buildNotification());
            return START_STICKY;
        }
        stopForeground(true);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private Notification buildNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.quickload_title), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.drawable.appicon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.quickload_title))
                .setOngoing(true)
                .setContentIntent(entry("home", 1))
                .addAction(new Notification.Action.Builder(null, getString(R.string.quickload_home), entry("home", 1)).build())
                .addAction(new Notification.Action.Builder(null, getString(R.string.quickload_myassets), entry("myassets", 2)).build());
        return builder.build();
    }

    private PendingIntent entry(String openApps, int requestCode) {
        Intent intent = new Intent(ACTION_START_FROM_LAUNCHER);
        intent.setPackage(getPackageName());
        intent.putExtra("openApps", openApps);
        return PendingIntent.getBroadcast(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
