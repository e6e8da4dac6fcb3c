/*
 * Posts system notifications for pushed messages, clears them, and shows or hides an in-app notice
 * banner on an activity. showNotification builds a broadcast PendingIntent carrying the message
 * extras and applies the user's quiet-hours, sound and vibration preferences; on Android O and
 * later it also creates a matching channel. The banner side keeps shared static state. showNotice
 * replaces any current banner in noticeView, and NoticeCloseClickListener and hideNotice act on
 * that same banner. dismissListener and clickEventTag are set from outside and read when the
 * banner is closed or clicked.
 */
package com.mivaro.mobile.epa.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.common.service.QuickloadService;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.launcher.home.HomeNoticeActivity;
import com.mivaro.mobile.epa.model.sdmbean.NoticeResponse;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.view.MarqueeTextView;
import com.mivaro.mobile.epa.kits.view.crouton.Crouton;
import com.mivaro.mobile.epa.kits.view.crouton.Configuration;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

import java.util.Calendar;

public class NotificationHelper {
    /**
     * The banner currently on screen, or null; it is package-visible so NoticeCloseClickListener
     * can hide it.
     */
    static Crouton noticeView;
    public static NoticeDismissListener dismissListener;
    /**
     * Built once in the static block with a duration of -1, and shared by every banner that
     * showNotice creates.
     */
    private static final Configuration noticeOptions;
    /**
     * Statistics label sent when the banner is clicked. Each showNotice resets it to empty, so
     * setClickEventTag must be called after showNotice for the tag to be reported.
     */
    private static String clickEventTag;

    static {
        Configuration.Builder builder = new Configuration.Builder();
        builder.setDuration(-1);
        noticeOptions = builder.build();
    }

    /**
     * Called by the close button after it hides the banner.
     */
    public interface NoticeDismissListener {
        void onDismiss();
    }

    /**
     * 启动通知消息
     *
     * @param context
     * @param title
     * @param content
     */
    public static void showNotification(android.content.Context context, String title, String content, Bundle msgBundle) {
        // Clicks are delivered as a broadcast with this action, not as a direct activity start;
        // the message bundle travels as extras.
        Intent intent = new Intent();
        intent.setAction("com.mivaro.cloud.push.pushservice.action.MessageNotificationClick");
        if (msgBundle != null) {
            intent.putExtras(msgBundle);
        }
        // A blank title falls back to the app name, and blank content falls back to a generic
        // new-message string.
        if (TextUtils.isEmpty(title)) {
            title = CommonUtils2.getAppStringById(R.string.app_name);
        }
        if (TextUtils.isEmpty(content)) {
            content = CommonUtils2.getAppStringById(R.string.you_have_a_new_message);
        }
        intent.putExtra("isExternalPageRouter", false); //通知默认false
        // The current time in milliseconds, truncated to int, serves as both the PendingIntent
        // request code and the notification id. Messages posted at different milliseconds
        // therefore stay separate, and FLAG_UPDATE_CURRENT replaces the extras if a code repeats.
        long when = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        // Only the hour is read; quiet hours here are hours 0 to 6.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        PendingIntent pt = PendingIntent.getBroadcast(context, new Long(
                        when).intValue(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SharedPreferences prefs = context.getSharedPreferences("com.mivaro.mobile.epa_preferences", Context.MODE_PRIVATE);
            // Alerts are allowed when anti-disturb is off, or from hour 7 on; anti-disturb
            // defaults to on. Example: at 06:30 with default preferences, alertAllowed is false,
            // so sound and vibrate are both false.
            boolean alertAllowed = !prefs.getBoolean("messageAntiDisturb", true) || hour >= 7;
            boolean sound = alertAllowed && prefs.getBoolean("messageSound", true);
            boolean vibrate = alertAllowed && prefs.getBoolean("messageVibrate", true);
            // Each sound/vibrate combination gets its own channel, because a channel's sound and
            // vibration cannot be changed by the app once created. Both on gives no suffix, sound
            // only gives _SOUND, vibrate only gives _VIBRATE, and neither gives _SILENT.
            String suffix = (sound && vibrate) ? "" : (sound ? "_SOUND" : (vibrate ? "_VIBRATE" : "_SILENT"));
            String channelId = "SN_EPA_CHANNEL_ID" + suffix;
            NotificationChannel channel = new NotificationChannel(channelId,
                    "SN_EPA_CHANNEL_NAME" + suffix, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLightColor(Color.GREEN);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            if (!sound) {
                channel.setSound(null, null);
            }
            channel.enableVibration(vibrate);
            if (vibrate) {
                channel.setVibrationPattern(new long[]{0, 300, 500, 500});
            }
            // Creating an id that already exists keeps that channel's original sound and
            // vibration, so calling this on every notification does not alter it.
            manager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(context, channelId);
            builder.setSmallIcon(R.drawable.appicon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setTicker(content)
                    .setWhen(when)
                    .setAutoCancel(true);
            builder.setContentIntent(pt);
            if (sound) {
                builder.setDefaults(Notification.DEFAULT_SOUND);
            }
            if (vibrate) {
                builder.setVibrate(new long[]{0, 300, 500, 500});
            }
            manager.notify(new Long(when).intValue(), builder.build());
        } else {
            // Before O there is no channel; the preferences are applied directly to the builder.
            NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(context);
            noBuilder.setSmallIcon(R.drawable.appicon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setTicker(content)
                    .setWhen(when)
                    .setAutoCancel(true);
            // The condition below is the same rule as alertAllowed: anti-disturb off, or hour 7 or
            // later.
            noBuilder.setContentIntent(pt);
            // 免打扰
            if ((context.getSharedPreferences("com.mivaro.mobile.epa_preferences",
                    Context.MODE_PRIVATE).getBoolean("messageAntiDisturb", true) && hour >= 7)
                    || !context.getSharedPreferences("com.mivaro.mobile.epa_preferences", Context.MODE_PRIVATE)
                    .getBoolean("messageAntiDisturb", true)) {// 不启用,不免打扰
                // 提示音
                if (context.getSharedPreferences("com.mivaro.mobile.epa_preferences", Context.MODE_PRIVATE).getBoolean("messageSound", true)) {
                    noBuilder.setDefaults(android.app.Notification.DEFAULT_SOUND);
                }
                // 振动
                if (context.getSharedPreferences("com.mivaro.mobile.epa_preferences", Context.MODE_PRIVATE).getBoolean("messageVibrate", true)) {
                    noBuilder.setVibrate(new long[]{0, 300, 500, 500});
                }
            }
            manager.notify(new Long(when).intValue(), noBuilder.build());
        }
    }

    /**
     * Clears every notification this app posted. If the quickload preference is on, it then starts
     * QuickloadService with the quickload_switch extra, as a foreground service start on O and
     * later. Any exception is swallowed.
     */
    public static void cancelAllNotifications() {
        try {
            NotificationManager manager = (NotificationManager) EPApp.instance
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancelAll();
            if (PreferenceUtil.getBoolean(EPApp.instance, "NotifyQuickloadKey", false)) {
                Intent quickload = new Intent(
                        EPApp.instance,
                        QuickloadService.class);
                quickload.putExtra("quickload", "quickload_switch");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    EPApp.instance.startForegroundService(quickload);
                } else {
                    EPApp.instance.startService(quickload);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Read by hideNotice: when false, hideNotice shows the banner again right after hiding it and
     * sets this back to true.
     */
    public static boolean noticeEnabled = true;

    /**
     * 首页公告
     *
     * @param activity
     * @param noticeBean
     * @param appearAnimId
     */
    public static void showNotice(final Activity activity, final NoticeResponse noticeBean, int appearAnimId) {
        // Click routing. A URL the page router marks as native opens LauncherActivity with its
        // page key. Other URLs that start with http open the web activity, and any remaining URL
        // does nothing. An empty URL opens HomeNoticeActivity with the whole notice bean.
        View.OnClickListener clickOnListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(NotificationHelper.clickEventTag)) {
                    CustomStatisticsProxy.setCustomEvent("click", "clickno", NotificationHelper.clickEventTag);
                }
                if (!TextUtils.isEmpty(noticeBean.getUrl())) {
                    if (PageRouterProxy.isNativeApp(noticeBean.getUrl())) {
                        Intent intent = new Intent(activity, LauncherActivity.class);
                        intent.putExtra("openApps", PageRouterUtil.getPageKey(noticeBean.getUrl()));
                        intent.putExtra("linkUrl", noticeBean.getUrl());
                        activity.startActivity(intent);
                    } else if (noticeBean.getUrl().startsWith("http")) {
                        Intent intent = new Intent(activity, H5UCBaseActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", noticeBean.getUrl());
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(activity, HomeNoticeActivity.class);
                    intent.putExtra("noticeBean", noticeBean);
                    activity.startActivity(intent);
                }
            }
        };
        // Only one banner is kept: any earlier one is hidden and dropped before the new one is
        // built.
        if (noticeView != null) {
            noticeView.hide();
            noticeView = null;
        }
        clickEventTag = "";
        View view = LayoutInflater.from(activity).inflate(R.layout.view_notice, null);
        TextView mTextNotice = (MarqueeTextView) view
                .findViewById(R.id.textview_notice);

        ImageView mDelete = (ImageView) view.findViewById(R.id.delete);
        // Empty notice text shows nothing and leaves noticeView null, since the old banner has
        // already been cleared.
        if (!TextUtils.isEmpty(noticeBean.getNoticeInfo())) {
            mTextNotice.setText(noticeBean.getNoticeInfo());
            view.setOnClickListener(clickOnListener);
            noticeView = Crouton.make(activity, view, appearAnimId, noticeOptions);
            mDelete.setOnClickListener(new NoticeCloseClickListener());
            noticeView.show();
        }
    }

    /**
     * Hides the current banner, if any. A call made while noticeEnabled is false shows the banner
     * again at once, so it stays visible.
     */
    public static void hideNotice() {
        if (noticeView != null) {
            noticeView.hide();
            if (!noticeEnabled) {
                noticeView.show();
                noticeEnabled = true;
            }
        }
    }

    /**
     * Must follow showNotice, which clears the tag.
     */
    public static void setClickEventTag(String eventTag) {
        clickEventTag = eventTag;
    }
}
