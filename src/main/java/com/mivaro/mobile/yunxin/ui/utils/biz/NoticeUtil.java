package com.mivaro.mobile.yunxin.ui.utils.biz;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.bean.NoticeMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.BitmapUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描述： 消息通用类
 */
@SuppressWarnings("deprecation")
public class NoticeUtil {
    private static final String TAG = "NoticeUtil";
    public static final String SP_NAME = "pushedMsgs";
    /**
     * Push messages name their sound by file name (with .wav). The raw resource is looked up by
     * the matching *_NAME constant, which has no extension.
     */
    public static final String DEFAULT_PUSH_SOUND_1 = "snyxpush1.wav";
    public static final String DEFAULT_PUSH_SOUND = "snyxpush.wav";
    public static final String DEFAULT_PUSH_SOUND_NAME = "snyxpush";
    public static final String DEFAULT_PUSH_SOUND_1_NAME = "snyxpush1";

    /**
     * Process-wide flag, defaulting to true. setInner changes it for every caller, and while it is
     * true message lists only sound or vibrate instead of posting notifications.
     */
    private static boolean mIsInner = true;
    // 是否开启通知栏图标切换，默认关闭
    public static final String YX_NOTIFY_ICON_SWITCH = "yx_notify_icon_switch";
    // 开启通知栏图标切换的手机品牌（无默认值，示例值为a,b,c,d），*表示全部手机，默认关闭
    public static final String YX_NOTIFY_ICON_VALUE = "yx_notify_icon_value";

    // 默认震动时间
    private static final long NOTICE_VIBRATOR_DEFAULT_TIME = 500;

    public static boolean isAdapterNotifyIcon = false;

    public static void cancelNotice(Context context, String msgId) {
        if (context != null && !TextUtils.isEmpty(msgId)) {
            try {
                NotificationManager mNotificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                // The id is the message id's hash, the same id noticePushMsg and
                // PushNotifyAsyncTask post under. Cancelling by msgId therefore removes that push
                // notice, and any other notice whose id hashes to the same value. Any failure,
                // such as a missing service, is swallowed.
                int notificationId = msgId.hashCode();
                mNotificationManager.cancel(notificationId);
            } catch (Throwable t) {

            }
        }
    }

    public static void setInner(boolean isInner) {
        mIsInner = isInner;
    }

    /**
     * The context is not read. The result is only the flag set through setInner.
     */
    public static boolean isInnerApp(Context context) {
        return mIsInner;
    }

    /**
     * Returns null when no YXBaseChatService instance exists, so callers must check the result.
     */
    private static DeviceInfoService getDeviceInfoService() {
        final YXBaseChatService chatService = YXBaseChatService.getInstance();
        if (null == chatService) {
            SuningLog.w(TAG, "_fun#getDeviceInfoService:not found YXBaseChatService");
            return null;
        }
        return chatService.getDeviceInfoService();
    }

    /**
     * Posts one notification per chat channel, all using the same channel-hash id scheme. Empty or
     * null input does nothing.
     */
    public static void notifyicationMessage(Context context, List<NoticeMsgEntity> msgList, String pushType) {
        if (context == null || msgList == null || msgList.isEmpty()) {
            return;
        }
        try {
            boolean isInnerApp = NoticeUtil.isInnerApp(context);

            // 应用内且不是推送通道时，只做声音或震动提醒
            if (isInnerApp && !PushUtils.isPushChannel(pushType)) {
                // Inside the app, non-push messages get no notification at all, only the in-app
                // sound or vibration.
                voiceOrVibrateNotice(context);
                return;
            }

            // With the user switch off, nothing is posted and no alert is played.
            boolean isNotify = YunXinSwitch.getConfigNotifyWhenMessageSwitch(context);
            SuningLog.i(TAG, "_fun#notifyicationMessage:outter app isNotify = " + isNotify);
            if (!isNotify) {
                return;
            }

            int largeIconResource = YunXinConfig.getInstance().getNotifyLargeIcon();
            Bitmap largeIcon = getNoticeLargeIcon(context, largeIconResource);
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                LogStatisticsUtils logUtil = LogStatisticsUtils.getInstance(context);
                logUtil.doLogStatisticsFail(context, "云信通知栏", "", logUtil.getLogCode("appyxnotification", "2100019"), "通知栏消息管理器生成异常");
                return;
            }
            // 获取通知栏中将要展现的消息的条数
            int count = msgList.size();
            if (count == 0) {
                LogStatisticsUtils logUtil = LogStatisticsUtils.getInstance(context);
                logUtil.doLogStatisticsFail(context, "云信通知栏", "", logUtil.getLogCode("appyxnotification", "2100019"), "通知栏消息数为零");
                return;
            }
            for (int i = 0; i < count; i++) {
                NoticeMsgEntity msg = msgList.get(i);
                // A null entry or one without a channel id is logged and skipped. The rest of the
                // list is still posted.
                if (msg == null || TextUtils.isEmpty(msg.getChannelId())) {
                    LogStatisticsUtils logUtil = LogStatisticsUtils.getInstance(context);
                    logUtil.doLogStatisticsFail(context, "云信通知栏", "", logUtil.getLogCode("appyxnotification", "2100019"), "通知栏消息没有通道Id");
                    continue;
                }
                Intent intent = new Intent();
                intent.putExtra("isMsgFromYunxin", true);
                intent.putExtra("isGeneralPushMessage", false);
                intent.putExtra("messageType", String.valueOf(0));
                intent.putExtra("type", "1");
                intent.setClassName(YunXinConfig.getInstance().getConfigAppPackage(),
                        YunXinConfig.getInstance().getConfigAppInitialActivity());
                intent.putExtra("pushChannelId", msg.getChannelId());
                intent.putExtra("pushLastMsgId", msg.getLastMsgId());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // 为了不覆盖PendingIntent，使用channelId的hash值作为RequestCode
                PendingIntent pi = PendingIntent.getActivity(context, msg.getChannelId().hashCode(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // Example: msgCount 3, channel name "A", last content "hi" gives "[3条]A: hi".
                String contentText = "[" + msg.getMsgCount() + "条]" + msg.getChannelName() + ": " + msg.getLastMsgContent();
                Notification.Builder builder = new Notification.Builder(context)
                        .setContentTitle(YunXinConfig.getInstance().getConfigAppName())
                        .setContentText(contentText)
                        .setContentIntent(pi)
                        .setAutoCancel(true)
                        .setTicker(
                                msg.getChannelName() + ": " + msg.getLastMsgContent())
                        .setLargeIcon(largeIcon).setWhen(System.currentTimeMillis());
                builder.setSmallIcon(YunXinConfig.getInstance().getNotifySmallIcon());
                Notification nt = builder.build();
                // The alert is attached only to the last entry, so a batch of N channels rings or
                // vibrates once instead of N times.
                if (Build.VERSION.SDK_INT < 26 && i == count - 1) {
                    SuningLog.i(TAG, "_fun#notifyicationMessage:outter app, not slient time and is last notice");
                    NoticeUtil.setNotificationVoiceOrVibrate(context, nt, false, true, null);
                }

                // Removes this channel's previous notice first, so the new one is posted afresh
                // instead of being updated in place.
                notificationManager.cancel(msg.getChannelId().hashCode());

                if (Build.VERSION.SDK_INT >= 26) {
                    // All notices share this one channel id. Once a channel exists,
                    // createNotificationChannel only updates its name and description, so the
                    // sound and vibration set below take effect only the first time the channel is
                    // created.
                    NotificationChannel channel = new NotificationChannel("com.mivaro.mobile.yunxin", "消息通知", NotificationManager.IMPORTANCE_DEFAULT);
                    if (i == count - 1) {
                        NoticeUtil.setNotificationVoiceOrVibrateWhileSDK26(context, channel, false, true, null);
                    }
                    notificationManager.createNotificationChannel(channel);
                    builder.setChannelId("com.mivaro.mobile.yunxin");
                    nt = builder.build();
                }
                // 使用channelId的hash值作为通知的Id，防止相同channelId消息重复出现
                notificationManager.notify(msg.getChannelId().hashCode(), nt);
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#notifyicationMessage:" + e);
            LogStatisticsUtils logUtil = LogStatisticsUtils.getInstance(context);
            logUtil.doLogStatisticsFail(context, "云信通知栏", "",
                    logUtil.getLogCode("appyxnotification", "2100019"), new StringBuilder().append("通知栏消息生成异常")
                            .append(e).toString());
        }
    }

    /**
     * Same flow as notifyicationMessage, with three differences. Inside the app it always only
     * sounds or vibrates, whatever the push type. The title comes from the message. messageType is
     * "3".
     */
    public static void notifyicationGroupMessage(Context context, List<NoticeMsgEntity> msgList, String pushType) {
        if (context == null || msgList == null || msgList.isEmpty()) {
            return;
        }
        try {
            boolean isInnerApp = NoticeUtil.isInnerApp(context);
            if (isInnerApp) {
                // 应用内只做声音或震动提醒
                voiceOrVibrateNotice(context);
                return;
            }

            boolean isNotify = YunXinSwitch.getConfigNotifyWhenMessageSwitch(context);
            SuningLog.i(TAG, "_fun#notifyicationMessage:outter app isNotify = " + isNotify);
            if (!isNotify) {
                return;
            }
            int largeIconResource = YunXinConfig.getInstance().getNotifyLargeIcon();
            Bitmap largeIcon = getNoticeLargeIcon(context, largeIconResource);
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                LogStatisticsUtils logUtil = LogStatisticsUtils.getInstance(context);
                logUtil.doLogStatisticsFail(context, "云信通知栏", "", logUtil.getLogCode("appyxnotification", "2100019"), "通知栏消息管理器生成异常");
                return;
            }
            // 获取通知栏中将要展现的消息的条数
            int count = msgList.size();
            if (count == 0) {
                LogStatisticsUtils logUtil = LogStatisticsUtils.getInstance(context);
                logUtil.doLogStatisticsFail(context, "云信通知栏", "", logUtil.getLogCode("appyxnotification", "2100019"), "通知栏消息数为零");
                return;
            }
            for (int i = 0; i < count; i++) {
                NoticeMsgEntity msg = msgList.get(i);
                if (msg == null || TextUtils.isEmpty(msg.getChannelId())) {
                    LogStatisticsUtils logUtil = LogStatisticsUtils.getInstance(context);
                    logUtil.doLogStatisticsFail(context, "云信通知栏", "", logUtil.getLogCode("appyxnotification", "2100019"), "通知栏消息没有通道Id");
                    continue;
                }
                Intent intent = new Intent();
                intent.putExtra("isMsgFromYunxin", true);
                intent.putExtra("isGeneralPushMessage", false);
                intent.putExtra("messageType", String.valueOf(3));
                intent.putExtra("type", "1");
                intent.setClassName(YunXinConfig.getInstance().getConfigAppPackage(),
                        YunXinConfig.getInstance().getConfigAppInitialActivity());
                intent.putExtra("pushChannelId", msg.getChannelId());
                intent.putExtra("pushLastMsgId", msg.getLastMsgId());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // 为了不覆盖PendingIntent，使用channelId的hash值作为RequestCode
                PendingIntent pi = PendingIntent.getActivity(context, msg.getChannelId().hashCode(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                String contentText;
                // getGroupHasAt "1" adds the mention marker. Example: 2 messages in group "G" with
                // content "hi" gives "[2条][有人@我]G: hi".
                if ("1".equals(msg.getGroupHasAt()))
                    contentText = "[" + msg.getMsgCount() + "条][有人@我]" + msg.getChannelName() + ": " + msg.getLastMsgContent();
                else
                    contentText = "[" + msg.getMsgCount() + "条]" + msg.getChannelName() + ": " + msg.getLastMsgContent();

                Notification.Builder builder = new Notification.Builder(context)
                        .setContentTitle(msg.getTitle())
                        .setContentText(contentText)
                        .setContentIntent(pi)
                        .setAutoCancel(true)
                        .setTicker(
                                msg.getChannelName() + ": " + msg.getLastMsgContent())
                        .setLargeIcon(largeIcon).setWhen(System.currentTimeMillis());
                builder.setSmallIcon(YunXinConfig.getInstance().getNotifySmallIcon());
                Notification nt = builder.build();
                if (Build.VERSION.SDK_INT < 26 && i == count - 1) {
                    SuningLog.i(TAG, "_fun#notifyicationMessage:outter app, not slient time and is last notice");
                    NoticeUtil.setNotificationVoiceOrVibrate(context, nt, false, true, null);
                }

                notificationManager.cancel(msg.getChannelId().hashCode());

                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel channel = new NotificationChannel("com.mivaro.mobile.yunxin", "消息通知", NotificationManager.IMPORTANCE_DEFAULT);
                    if (i == count - 1) {
                        NoticeUtil.setNotificationVoiceOrVibrateWhileSDK26(context, channel, false, true, null);
                    }
                    notificationManager.createNotificationChannel(channel);
                    builder.setChannelId("com.mivaro.mobile.yunxin");
                    nt = builder.build();
                }
                // 使用channelId的hash值作为通知的Id，防止相同channelId消息重复出现
                notificationManager.notify(msg.getChannelId().hashCode(), nt);
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#notifyicationMessage:" + e);
            LogStatisticsUtils logUtil = LogStatisticsUtils.getInstance(context);
            logUtil.doLogStatisticsFail(context, "云信通知栏", "",
                    logUtil.getLogCode("appyxnotification", "2100019"), new StringBuilder().append("通知栏消息生成异常")
                            .append(e).toString());
        }
    }

    /**
     * Posts a single push message under its msgId hash, so each message gets its own notice. Both
     * channelId and msgId are required, and isSilent 3 drops the message without any alert.
     */
    public static void noticePushMsg(Context context, PushMsgEntity msg, int showWhichMessage, int chatRoomType) {
        if (context == null || msg == null) {
            SuningLog.w(TAG, "_fun#noticePushMsg:invalid push msg");
            return;
        }

        if (TextUtils.isEmpty(msg.getChannelId()) || TextUtils.isEmpty(msg.getMsgId())) {
            SuningLog.w(TAG, "_fun#noticePushMsg:invalid push msg");
            return;
        }

        if (3 == msg.getIsSilent()) {
            //客官,安静点~~~
            SuningLog.w(TAG, "_fun#noticePushMsg:invalid push msg");
            return;
        }

        try {
            boolean isNotify = YunXinSwitch.getConfigNotifyWhenMessageSwitch(context);
            SuningLog.i(TAG, "_fun#noticePushMsg:outter app isNotify = " + isNotify);
            if (!isNotify) {
                return;
            }

            int largeIconResource = YunXinConfig.getInstance().getNotifyLargeIcon();
            Bitmap largeIcon = getNoticeLargeIcon(context, largeIconResource);
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent();
            intent.putExtra("isMsgFromYunxin", true);
            intent.putExtra("isGeneralPushMessage", false);
            intent.putExtra("type", "1");
            intent.setClassName(YunXinConfig.getInstance().getConfigAppPackage(),
                    YunXinConfig.getInstance().getConfigAppInitialActivity());
            intent.putExtra("messageType", String.valueOf(showWhichMessage));
            intent.putExtra("categoryType", String.valueOf(chatRoomType));
            SuningLog.i(TAG, "messageType = " + showWhichMessage + ",categoryType=" + chatRoomType);
            intent.putExtra("pushChannelId", msg.getChannelId());
            intent.putExtra("pushLastMsgId", msg.getMsgId());
            intent.putExtra("href", PushUtils.getHrefFromPushMsg(msg));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // userData is added for messages that are not to be displayed and for pushContactType
            // 1.
            if (PushUtils.isNoDisplay(msg.getIsDisplay()) || 1 == msg.getPushContactType()) {
                intent.putExtra("userData", PushUtils.getNoDisplayPushMsgUserData(msg));
            }

            // Falls back to the message title when the push content is empty.
            String msgContent = "";
            if (TextUtils.isEmpty(msg.getPushContent())) {
                msgContent = msg.getMsgTitle();
            } else {
                msgContent = msg.getPushContent();
            }

            // The request code is the msgId hash, so each message keeps its own PendingIntent. The
            // same msgId reuses it, and FLAG_UPDATE_CURRENT replaces its extras.
            PendingIntent pi = PendingIntent.getActivity(context, msg.getMsgId().hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification.Builder builder = new Notification.Builder(context)
                    .setContentTitle(YunXinConfig.getInstance().getConfigAppName())
                    .setContentText(msgContent)
                    .setTicker(msgContent)
                    .setContentIntent(pi).setAutoCancel(true)
                    .setLargeIcon(largeIcon).setWhen(System.currentTimeMillis());

            builder.setSmallIcon(YunXinConfig.getInstance().getNotifySmallIcon());

            // With an image URL, posting moves to PushNotifyAsyncTask so the download runs off the
            // calling thread. Without one, the notice is posted right away.
            String pushImage = msg.getPushImage();
            if (TextUtils.isEmpty(pushImage)) {
                Notification nt = builder.build();
                boolean useSpeicalPushSound = false;
                // The special sound applies only when msgSound is exactly one of the two known
                // file names.
                if (!TextUtils.isEmpty(msg.getMsgSound()) && (msg.getMsgSound().equals(DEFAULT_PUSH_SOUND) || msg.getMsgSound().equals(DEFAULT_PUSH_SOUND_1))) {
                    useSpeicalPushSound = true;
                }

                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel channel = new NotificationChannel("com.mivaro.mobile.yunxin", "消息通知", NotificationManager.IMPORTANCE_DEFAULT);
                    NoticeUtil.setNotificationVoiceOrVibrateWhileSDK26(context, channel, useSpeicalPushSound, true, msg.getMsgSound());
                    notificationManager.createNotificationChannel(channel);
                    builder.setChannelId("com.mivaro.mobile.yunxin");
                    nt = builder.build();
                } else {
                    NoticeUtil.setNotificationVoiceOrVibrate(context, nt, useSpeicalPushSound, false, msg.getMsgSound());
                }
                // 此处使用MSG_ID的hash值作为通知的Id
                notificationManager.notify(msg.getMsgId().hashCode(), nt);
            } else {
                // The argument is not read by doInBackground. On API 11 and above, execute() runs
                // tasks one at a time on the shared serial executor.
                new PushNotifyAsyncTask(context, builder, msg).execute(1);
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#noticePushMsg:" + e);
        }
    }

    /**
     * Downloads the push image, adds it as a big-picture style, then posts under the msgId hash.
     * It holds the given context until it finishes.
     */
    public static class PushNotifyAsyncTask extends AsyncTask {

        private Context context;
        private PushMsgEntity pushMsg;
        private Notification.Builder builder;

        public PushNotifyAsyncTask(Context context, Notification.Builder builder, PushMsgEntity pushMsg) {
            this.context = context;
            this.pushMsg = pushMsg;
            this.builder = builder;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // With any input missing, nothing is posted.
            if (context == null || pushMsg == null || builder == null) {
                return null;
            }

            if (builder != null) {
                SuningLog.i(TAG, new StringBuilder().append("image = ").append(pushMsg.getPushImage()).toString());
                Bitmap bitmap = getNotificationImage(pushMsg.getPushImage());
                SuningLog.i(TAG, "image1 = " + bitmap);
                // If the download or decode fails, the notice is still posted as plain text
                // without the picture.
                if (bitmap != null) {
                    Notification.BigPictureStyle style = new Notification.BigPictureStyle();
                    // The expanded title falls back to the app name, and the summary falls back to
                    // the message title, matching the collapsed text.
                    style.setBigContentTitle(TextUtils.isEmpty(pushMsg.getPushTitle()) ?
                            YunXinConfig.getInstance().getConfigAppName() : pushMsg.getPushTitle());
                    style.setSummaryText(TextUtils.isEmpty(pushMsg.getPushContent()) ?
                            pushMsg.getMsgTitle() : pushMsg.getPushContent());
                    style.bigPicture(bitmap);
                    builder.setStyle(style);
                }
            } else {
                return null;
            }

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = builder.build();
            boolean useSpeicalPushSound = false;
            if (!TextUtils.isEmpty(pushMsg.getMsgSound()) && (pushMsg.getMsgSound().equals(DEFAULT_PUSH_SOUND) || pushMsg.getMsgSound().equals(DEFAULT_PUSH_SOUND_1))) {
                useSpeicalPushSound = true;
            }

            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel("com.mivaro.mobile.yunxin", "消息通知", NotificationManager.IMPORTANCE_DEFAULT);
                NoticeUtil.setNotificationVoiceOrVibrateWhileSDK26(context, channel, useSpeicalPushSound, true, pushMsg.getMsgSound());
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId("com.mivaro.mobile.yunxin");
                notification = builder.build();
            } else {
                NoticeUtil.setNotificationVoiceOrVibrate(context, notification, useSpeicalPushSound, false, pushMsg.getMsgSound());
            }
            // Same id as the direct path, so cancelNotice(msgId) removes either kind.
            notificationManager.notify(pushMsg.getMsgId().hashCode(), notification);
            return null;
        }
    }

    public static int getSmallNotifDrawableId() {
        return R.drawable.icon_notification;
    }

    public static int getSmallNotifDrawableTrId() {
        return R.drawable.icon_notification_tr;
    }

    public static int getLargeNotifDrawableId() {
        return R.drawable.icon_info;
    }

    /**
     * Returns null for an id of 0 or below, or when the drawable cannot be loaded or converted.
     * The notice is then shown without a large icon.
     */
    public static Bitmap getNoticeLargeIcon(Context context, int largeIconId) {
        if (largeIconId <= 0) {
            return null;
        }

        try {
            Resources res = context.getResources();
            Drawable largeIconDrawable = res.getDrawable(largeIconId);
            return BitmapUtils.convertDrawableToBitmap(largeIconDrawable);
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#getNoticeLargeIcon:" + e);
            return null;
        }
    }

    /**
     * 设置推送消息提示音,震动.
     */
    public static void setNotificationVoiceOrVibrate(Context context, Notification notification, boolean useSpeicalPushSound,
                                                     boolean isUseServerSwhich, String msgSoundUrl) {
        if (context == null || notification == null) {
            SuningLog.w(TAG, "_fun#setNotifycationVoiceOrVibrate:params is empty!");
            return;
        }
        // Without the server switch flag, both sound and vibration are allowed. With it, both stay
        // off unless the server message switch is on, and then the user's voice and vibrate
        // preferences decide.
        boolean voiceNotice = true;
        boolean vibrateNotice = true;
        if (isUseServerSwhich) {
            voiceNotice = false;
            vibrateNotice = false;
            boolean serverMsgSwitch = YunxinPreferenceUtil.getServerMsgSwitch(context);
            if (serverMsgSwitch) {
                voiceNotice = YunxinPreferenceUtil.getVoiceSwitch(context);
                vibrateNotice = YunxinPreferenceUtil.getVibrateSwitch(context);
            }
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            SuningLog.w(TAG, "_fun#setNotifycationVoiceOrVibrate:audio is null");
            return;
        }
        // Silent ringer mode leaves the notification untouched. Vibrate mode only vibrates. Normal
        // mode chooses the sound, with vibration only if it is enabled.
        if (voiceNotice) {
            try {
                // 震动
                if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                    if (vibrateNotice) {
                        // Assigning defaults replaces any earlier flags instead of adding to them.
                        notification.defaults = Notification.DEFAULT_VIBRATE;
                    }
                }
                // 普通模式
                if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                    // Name resolution: empty or "snyxpush.wav" gives "snyxpush", "snyxpush1.wav"
                    // gives "snyxpush1", and any other value is used as the resource name
                    // unchanged.
                    String name = DEFAULT_PUSH_SOUND_NAME;
                    if (vibrateNotice) {
                        if (useSpeicalPushSound) {
                            if (!TextUtils.isEmpty(msgSoundUrl) && !DEFAULT_PUSH_SOUND.equals(msgSoundUrl)) {
                                if (DEFAULT_PUSH_SOUND_1.equals(msgSoundUrl)) {
                                    name = DEFAULT_PUSH_SOUND_1_NAME;
                                } else {
                                    name = msgSoundUrl;
                                }
                            }
                            // 0 means no raw resource by that name exists. The code then falls
                            // back to the system defaults.
                            int id = getRawResourcesId(context, name);
                            SuningLog.i(TAG, "raw resource id = " + id);
                            if (id <= 0) {
                                notification.defaults = Notification.DEFAULT_ALL;
                            } else {
                                Uri uri = Uri.parse("android.resource://com.mivaro.mobile.ebuy/" + id);
                                notification.sound = uri;
                                // Only vibrate is kept in defaults, because DEFAULT_SOUND would
                                // make the system sound override the custom sound set above.
                                notification.defaults = Notification.DEFAULT_VIBRATE;
                            }
                        } else {
                            notification.defaults = Notification.DEFAULT_ALL;
                        }
                    } else {
                        // Vibration is off, so only sound is set: the custom raw sound if found,
                        // otherwise the system default.
                        if (useSpeicalPushSound) {
                            if (!TextUtils.isEmpty(msgSoundUrl) && !DEFAULT_PUSH_SOUND.equals(msgSoundUrl)) {
                                if (DEFAULT_PUSH_SOUND_1.equals(msgSoundUrl)) {
                                    name = DEFAULT_PUSH_SOUND_1_NAME;
                                } else {
                                    name = msgSoundUrl;
                                }
                            }
                            int id = getRawResourcesId(context, name);
                            SuningLog.i(TAG, "raw resource id = " + id);
                            if (id <= 0) {
                                notification.defaults = Notification.DEFAULT_SOUND;
                            } else {
                                Uri uri = Uri.parse("android.resource://com.mivaro.mobile.ebuy/" + id);
                                notification.sound = uri;
                            }
                        } else {
                            notification.defaults = Notification.DEFAULT_SOUND;
                        }
                    }
                }
            } catch (Exception e) {
                SuningLog.w(TAG, "_fun#setNotifycationVoiceOrVibrate:occurred exception");
            }
        } else {
            // Sound is off. Vibration is still given in vibrate or normal ringer mode when it is
            // enabled, but never in silent mode.
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE
                    || audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                if (vibrateNotice) {
                    notification.defaults = Notification.DEFAULT_VIBRATE;
                }
            }
        }
    }

    /**
     * The API 26+ counterpart of setNotificationVoiceOrVibrate. The same switch and ringer-mode
     * rules configure the channel instead of the notification.
     */
    public static void setNotificationVoiceOrVibrateWhileSDK26(Context context, NotificationChannel channel, boolean useSpeicalPushSound,
                                                               boolean isUseServerSwhich, String msgSoundUrl) {
        if (context == null || channel == null) {
            SuningLog.w(TAG, "_fun#setNotifycationVoiceOrVibrate:params is empty!");
            return;
        }
        boolean voiceNotice = true;
        boolean vibrateNotice = true;
        if (isUseServerSwhich) {
            voiceNotice = false;
            vibrateNotice = false;
            boolean serverMsgSwitch = YunxinPreferenceUtil.getServerMsgSwitch(context);
            if (serverMsgSwitch) {
                voiceNotice = YunxinPreferenceUtil.getVoiceSwitch(context);
                vibrateNotice = YunxinPreferenceUtil.getVibrateSwitch(context);
            }
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            SuningLog.w(TAG, "_fun#setNotifycationVoiceOrVibrate:audio is null");
            return;
        }
        if (voiceNotice) {
            try {
                // 震动
                if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                    if (vibrateNotice) {
                        channel.enableVibration(true);
                        // The pattern waits 100 ms, vibrates 100 ms, then pauses 200 ms.
                        channel.setVibrationPattern(new long[]{100, 100, 200});
                    }
                }
                // 普通模式
                if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                    String name = DEFAULT_PUSH_SOUND_NAME;
                    if (vibrateNotice) {
                        if (useSpeicalPushSound) {
                            if (!TextUtils.isEmpty(msgSoundUrl) && !DEFAULT_PUSH_SOUND.equals(msgSoundUrl)) {
                                if (DEFAULT_PUSH_SOUND_1.equals(msgSoundUrl)) {
                                    name = DEFAULT_PUSH_SOUND_1_NAME;
                                } else {
                                    name = msgSoundUrl;
                                }
                            }
                            int id = getRawResourcesId(context, name);
                            SuningLog.i(TAG, "raw resource id = " + id);
                            if (id <= 0) {
                                // No matching raw sound, so the channel keeps its default sound
                                // and only vibration is added.
                                channel.enableVibration(true);
                                channel.setVibrationPattern(new long[]{100, 100, 200});
                                AudioAttributes audioAttributes = channel.getAudioAttributes();
                            } else {
                                // The channel sound addresses the raw resource by numeric id under
                                // "raw/". Null attributes are passed with it.
                                Uri mRingUri = Uri.parse("android.resource://com.mivaro.mobile.ebuy/raw/" + id);
                                channel.setSound(mRingUri, null);
                                channel.enableVibration(true);
                                channel.setVibrationPattern(new long[]{100, 100, 200});
                            }
                        } else {
                            channel.enableVibration(true);
                            channel.setVibrationPattern(new long[]{100, 100, 200});
                            AudioAttributes audioAttributes = channel.getAudioAttributes();
                        }
                    } else {
                        // Vibration is off in normal mode. A found custom sound is set, and with
                        // it vibration is still enabled.
                        if (useSpeicalPushSound) {
                            if (!TextUtils.isEmpty(msgSoundUrl) && !DEFAULT_PUSH_SOUND.equals(msgSoundUrl)) {
                                if (DEFAULT_PUSH_SOUND_1.equals(msgSoundUrl)) {
                                    name = DEFAULT_PUSH_SOUND_1_NAME;
                                } else {
                                    name = msgSoundUrl;
                                }
                            }
                            int id = getRawResourcesId(context, name);
                            SuningLog.i(TAG, "raw resource id = " + id);
                            if (id <= 0) {
                                AudioAttributes audioAttributes = channel.getAudioAttributes();
                            } else {
                                Uri mRingUri = Uri.parse("android.resource://com.mivaro.mobile.ebuy/raw/" + id);
                                channel.setSound(mRingUri, null);
                                channel.enableVibration(true);
                            }
                        } else {
                            AudioAttributes audioAttributes = channel.getAudioAttributes();
                        }
                    }
                }
            } catch (Exception e) {
                SuningLog.w(TAG, "_fun#setNotifycationVoiceOrVibrate:occurred exception");
            }
        } else {
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE
                    || audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                if (vibrateNotice) {
                    AudioAttributes audioAttributes = channel.getAudioAttributes();
                }
            }
        }
    }

    /**
     * Looks up a raw resource by name without extension in the configured app package. It returns
     * 0 for an empty name, when nothing matches, or on any error.
     */
    private static int getRawResourcesId(Context context, String rawName) {
        if (context == null || TextUtils.isEmpty(rawName)) {
            return 0;
        }
        context = context.getApplicationContext();
        if (context == null) {
            return 0;
        }
        if (context.getResources() != null) {
            try {
                return context.getResources().getIdentifier(rawName, "raw", YunXinConfig.getInstance().getConfigAppPackage());
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#getRawResourcesId: occurred exception");
            }
        }
        return 0;
    }

    /**
     * The in-app alert, played directly and not through a notification. Both sound and vibration
     * stay off unless the server message switch is on.
     */
    public static void voiceOrVibrateNotice(Context ctx) {
        // 如果有声音有震动
        boolean voiceNotice = false;
        boolean vibrateNotice = false;
        if (YunxinPreferenceUtil.getServerMsgSwitch(ctx)) {
            voiceNotice = YunxinPreferenceUtil.getVoiceSwitch(ctx);
            vibrateNotice = YunxinPreferenceUtil.getVibrateSwitch(ctx);
        }
        SuningLog.i(TAG, new StringBuilder().append("_fun#voiceOrVibrateNotice:voiceNotice = ").append(voiceNotice)
                .append(",vibrateNotice=").append(vibrateNotice).toString());
        AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        // The sound plays in any ringer mode, since voiceNotice checks only the notification
        // stream volume. Vibration needs vibrate or normal ringer mode.
        if (voiceNotice) {
            voiceNotice(ctx);
            if (am.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE && vibrateNotice) {
                vibratorNotice(ctx);
            }
            if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && vibrateNotice) {
                vibratorNotice(ctx);
            }

        } else if (am.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE && vibrateNotice) {

            vibratorNotice(ctx);
        } else if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && vibrateNotice) {
            vibratorNotice(ctx);
        }
    }

    // 声音通知
    public static void voiceNotice(final Context ctx) {
        if (ctx == null) {
            return;
        }
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            MediaPlayer mp = new MediaPlayer();
            mp.setDataSource(ctx, notification);
            AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
            // At notification volume 0, the player is never prepared or started.
            if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
                mp.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                mp.prepare();
                mp.start();
            }
        } catch (Exception e) {
            SuningLog.e(TAG, new StringBuilder().append("_fun#voiceNotice: ").append(e).toString());
        }
    }

    // 震动通知
    public static void vibratorNotice(Context ctx) {
        if (ctx == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Vibrates once for NOTICE_VIBRATOR_DEFAULT_TIME, 500 ms.
            vibrator.vibrate(NOTICE_VIBRATOR_DEFAULT_TIME);
        }
    }

    /* 获取是否开启新消息提醒开关 */
    public static boolean getNewMessageRemindSwitch(Context context) {
        boolean isSwitch = true;
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            if (sp != null) {
                // Defaults to true when the key is absent or no context is given.
                isSwitch = sp.getBoolean("push_msg_select_whole", true);
            }
        }
        return isSwitch;
    }

    /*
     * 设置新消息提醒开关
     */
    public static void setNewMessageRemindSwitch(Context context, boolean isSwitch) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("push_msg_select_whole", isSwitch);
            // apply() writes to disk asynchronously. The new value is visible to readers in this
            // process immediately.
            editor.apply();
        }
    }

    /*
     * 获取在线消息推送的推送图片
     */
    public static Bitmap getNotificationImage(String url) {
        if (TextUtils.isEmpty(url)) {
            SuningLog.w(TAG, "getNotificationImage: empty image url");
            return null;
        }

        InputStream input = null;
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            URL imageUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.setRequestMethod("GET");
            // Only the connect phase is limited, to 3000 ms.
            conn.setConnectTimeout(3000);
            conn.setUseCaches(true);
            conn.connect();
            int response = conn.getResponseCode();
            if (response != 200) {
                return null;
            }
            input = conn.getInputStream();
            byte[] buffer = new byte[1024];
            int readBytes = -1;
            // Reads the whole body into memory in 1024-byte chunks before decoding.
            while ((readBytes = input.read(buffer)) != -1) {
                output.write(buffer, 0, readBytes);
            }
            output.flush();
            byte[] result = output.toByteArray();
            return BitmapFactory.decodeByteArray(result, 0, result.length);
        } catch (Exception e) {
            SuningLog.e(TAG, new StringBuilder().append("getNotificationImage: Exception = ").append(e).toString());
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (output != null) {
                    output.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * True only on API 21+, when the switch value is "1" and the brand list matches. Missing
     * values default to "0" and "", which both give false.
     */
    public static boolean isShowTrSmallIcon(Context context) {
        if (context == null) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                SuningSP mSuningSP = SuningSP.getInstance();
                String showSwitch = mSuningSP.getPreferencesVal(YX_NOTIFY_ICON_SWITCH, "0");
                SuningLog.i(TAG, new StringBuilder().append("isShowTrSmallIcon showSwitch = ").append(showSwitch).toString());
                if (!"1".equals(showSwitch)) {
                    return false;
                }
                String showList = mSuningSP.getPreferencesVal(YX_NOTIFY_ICON_VALUE, "");
                SuningLog.i(TAG, new StringBuilder().append("isShowTrSmallIcon showList = ").append(showList).toString());
                if (TextUtils.isEmpty(showList)) {
                    return false;
                }
                // "*" (surrounding spaces ignored) enables every brand.
                if ("*".equals(showList.trim())) {
                    return true;
                }
                showList = showList.toLowerCase();
                String brand = Build.BRAND;
                if (brand == null) {
                    return false;
                }
                brand = brand.toLowerCase();
                // Items are lowercase prefixes of the lowercased Build.BRAND. Example: the list
                // "a,b" matches the brand "Abc". Items are not trimmed, so a space after a comma
                // becomes part of the prefix. An empty item, as in "a,,b", matches every brand.
                if (showList.contains(",")) {
                    String[] array = showList.split(",");
                    if (array != null && array.length > 0) {
                        for (String item : array) {
                            if (brand.startsWith(item)) {

                                return true;
                            }
                        }
                    }

                } else {
                    if (brand.startsWith(showList)) {
                        return true;
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "isShowTrSmallIcon occurred exception ");
        }
        return false;
    }

    /**
     * Do-not-disturb applies only when both the main switch and the night switch are on, and the
     * current time falls inside the window.
     */
    public static boolean isNightDisturb(Context context) {
        if (!YunxinPreferenceUtil.getNightDisturbMainSwitch(context)) {
            return false;
        }

        if (YunxinPreferenceUtil.getNightDisturbSwitch(context)) {
            return isBtStartAndEnd(context);//在免打扰时间
        }
        return false;
    }

    /**
     * 当前时间是不是在开始和结束时间之间
     */
    private static boolean isBtStartAndEnd(Context context) {
        String start = YunxinPreferenceUtil.getNightDisturbStartTime(context);
        String end = YunxinPreferenceUtil.getNightDisturbEndTime(context);
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end) && start.equals(end)) {
            return false;
        }

        // Minutes since midnight. Example: "22:30" gives 1350. A value without a colon gives -1,
        // which never counts as inside the window.
        int startMin = getMinutes(start);
        int endMin = getMinutes(end);
        if (startMin < 0 || endMin < 0) {
            return false;
        }

        Calendar cal = Calendar.getInstance();
        // The time of day comes from DataUtils.getStepMessageTime(), read in the default time
        // zone.
        cal.setTime(new Date(DataUtils.getStepMessageTime()));
        int nowMin = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
        // When start is later than end, the window crosses midnight. Example: 22:00 (1320) to
        // 07:00 (420). 23:00 (1380) and 06:59 (419) are inside, noon (720) is not.
        if (startMin > endMin) {
            if (nowMin >= startMin || nowMin <= endMin) {
                return true;
            } else {
                return false;
            }
        } else {
            // Both ends are inclusive. With start equal to end, only that one minute counts.
            if (nowMin >= startMin && nowMin <= endMin) {
                return true;
            } else {
                return false;
            }
        }
    }

    private static int getMinutes(String timeStr) {
        int hour, min;
        if (!TextUtils.isEmpty(timeStr)) {
            String[] times = timeStr.split(":");
            // Only the first two parts are used, so "8:05:30" gives 485.
            if (times.length > 1) {
                hour = StringUtils.parseIntValue(times[0]);
                min = StringUtils.parseIntValue(times[1]);
                return hour * 60 + min;
            }
        }
        return -1;
    }
}
