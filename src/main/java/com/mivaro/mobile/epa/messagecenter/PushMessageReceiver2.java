package com.mivaro.mobile.epa.messagecenter;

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
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.iflytek.cloud.SpeechSynthesizer;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.messagecenter.l.MessageListRequest;
import com.mivaro.mobile.epa.model.notification.Message;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfer.tocard.TransferToCardDetailActivity;
import com.mivaro.mobile.epa.ui.base.RootActivity;
import com.mivaro.mobile.epa.ui.init.SplashActivity;
import com.mivaro.mobile.epa.utils.CommonUtils2;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.NotificationHelper;
import com.mivaro.mobile.epa.utils.ActivityStack;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import com.galvedor.lib.bean.YxMessage;
import com.galvedor.lib.inter.GalveDorReceiver;
import com.galvedor.lib.utils.YxLogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives GalveDor callbacks. Arrivals are handled in onMessageReceive and taps in
 * onNotificationClicked; both read the same JSON keys from the action parameter.
 */
public class PushMessageReceiver2 implements GalveDorReceiver {

    /**
     * 构建通知点击后自动跳转所需的参数
     */
    private Bundle buildAutoStartBundle(Message message) {
        // These keys are read back in onNotificationClicked. An autoStartMessageId of 0 means the
        // push carried no usable messageId.
        Bundle bundle = new Bundle();
        bundle.putInt("autoStartMessageId", message.messageId);
        bundle.putBoolean("autoStart", true);
        bundle.putString("autoStartTarget", message.optType);
        bundle.putString("autoStartContent", message.optContent);
        return bundle;
    }

    @Override
    public void onMessageReceive(Context context, YxMessage yxMessage) {
        YxLogUtils.d("com.mivaro.mobile.epa.messagecenter.k", " 收到推送消息：" + yxMessage);
        // Every push is dropped while logged out, including a kick-out push.
        if (!EPApp.instance.isLoggedIn()) {
            return;
        }
        String str = yxMessage.getActionParam();
        if (!TextUtils.isEmpty(str)) {
            String actionText = "ActionParam: " + str;
            Message message = new Message();
            // If the action parameter is not valid JSON, message keeps its initial field values,
            // so its optType matches none of the special types below.
            try {
                JSONObject jsonObject = new JSONObject(str);
                message.optType = com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringOrDefault(jsonObject, "optType", "");
                message.optContent = com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringOrDefault(jsonObject, "optContent", "");
                message.messageId = com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonIntOrDefault(jsonObject, "messageId", 0);
                message.voice = com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringQuietly(jsonObject, "isvoice");
                message.title = com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringQuietly(jsonObject, "title");
                message.message = com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringQuietly(jsonObject, "message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //账号异地登陆被踢出通知
            if (Message.MessageType.ACCOUNT_KICK_OUT.code.equals(message.optType)) {
                // 推送被踢出调接口退出登录
                HandlerLogonOperation.getInstance().logonOut("PUSHRECEIVE_KICK_OUT");
                // If the session still counts as logged in after logonOut, the kick-out broadcast
                // goes out at once. Otherwise a notification is posted, and tapping it sends the
                // same broadcast.
                if (CommonUtils2.isLoggedIn()) {
                    Intent intent = new Intent("INTENT_ACTION_KICKOUT_TOKEN_INFECTIVE");
                    intent.putExtra("code", "kickPush");
                    EPApp.instance.sendBroadcast(intent);
                } else {
                    RootActivity.accountKickOutFlag = true;
                    final String title = TextUtils.isEmpty(message.title) ? com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.app_name) : message.title;
                    final String content = TextUtils.isEmpty(message.message) ? com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.you_have_a_new_message) : message.message;
                    // This timestamp serves as both the PendingIntent request code and the
                    // notification id. intValue keeps only the low 32 bits, so the id can be
                    // negative, and two kick-outs in the same millisecond share one notification.
                    final long when = System.currentTimeMillis();
                    // The hour is read once so that both SDK branches apply the same quiet-hours
                    // rule.
                    final int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Intent intent = new Intent("INTENT_ACTION_KICKOUT_TOKEN_INFECTIVE");
                    intent.putExtra("code", "kickPush");
                    final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, new Long(when).intValue(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    // From Android O on, notifications need a channel. Creating a channel that
                    // already exists with this id does not change its importance.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        SharedPreferences settings = context.getSharedPreferences("com.mivaro.mobile.epa_preferences", Context.MODE_PRIVATE);
                        // Anti-disturb defaults to on when the preference was never set. 消息免打扰
                        boolean alertAllowed = !settings.getBoolean("messageAntiDisturb", true) || hour >= 7;
                        boolean sound = alertAllowed && settings.getBoolean("messageSound", true);
                        boolean vibrate = alertAllowed && settings.getBoolean("messageVibrate", true);
                        String suffix = (sound && vibrate) ? "" : (sound ? "_SOUND" : (vibrate ? "_VIBRATE" : "_SILENT"));
                        //创建通知通道
                        NotificationChannel channel = new NotificationChannel("SN_EPA_CHANNEL_ID" + suffix, "SN_EPA_CHANNEL_NAME" + suffix, NotificationManager.IMPORTANCE_DEFAULT);
                        channel.setLightColor(Color.GREEN);
                        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                        if (!sound) {
                            channel.setSound(null, null);
                        }
                        channel.enableVibration(vibrate);
                        if (vibrate) {
                            channel.setVibrationPattern(new long[]{0, 300, 500, 500});
                        }
                        notificationManager.createNotificationChannel(channel);

                        Notification.Builder mBuilder = new Notification.Builder(context, "SN_EPA_CHANNEL_ID" + suffix)
                                .setSmallIcon(R.drawable.appicon)
                                .setContentTitle(title)
                                .setContentText(content)
                                .setTicker(content)
                                .setWhen(when)
                                .setAutoCancel(true);

                        // 提示声音
                        if (sound) {
                            mBuilder.setDefaults(Notification.DEFAULT_SOUND);
                        }

                        // 设置震动
                        if (vibrate) {
                            // The pattern is a 0 ms delay, 300 ms on, 500 ms off, then 500 ms
                            // on.
                            mBuilder.setVibrate(new long[]{0, 300, 500, 500});
                        }
                        mBuilder.setContentIntent(pendingIntent);
                        notificationManager.notify(new Long(when).intValue(), mBuilder.build());
                    } else {
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                                .setSmallIcon(R.drawable.appicon)
                                .setContentTitle(title)
                                .setContentText(content)
                                .setTicker(content)
                                .setWhen(when)
                                .setAutoCancel(true);

                        SharedPreferences settings = context.getSharedPreferences("com.mivaro.mobile.epa_preferences", Context.MODE_PRIVATE);
                        // These are the same defaults and quiet-hours rule as the Android O
                        // branch, so the two must be changed together.
                        boolean noDistrub = settings.getBoolean("messageAntiDisturb", true);
                        // 消息免打扰
                        if (noDistrub && hour >= 7 || !noDistrub) {

                            // 提示声音
                            if (settings.getBoolean("messageSound", true)) {
                                mBuilder.setDefaults(Notification.DEFAULT_SOUND);
                            }

                            // 设置震动
                            if (settings.getBoolean("messageVibrate", true)) {
                                mBuilder.setVibrate(new long[]{0, 300, 500, 500});
                            }
                        }
                        mBuilder.setContentIntent(pendingIntent);
                        notificationManager.notify(new Long(when).intValue(), mBuilder.build());
                    }
                }
            } else if (Message.MessageType.SALE_NOTIFY.code.equals(message.optType)) {
                Intent intent = new Intent("android.intent.action.SALE_NOTIFY");
                // Local broadcasts reach only receivers registered in this process.
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else if (Message.MessageType.METRO_SILENCE.code.equals(message.optType)) {
                Intent intent = new Intent("android.intent.action.METRO_SILENCE");
                intent.putExtra("content", message.optContent);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else {
                //推送消息强化提示功能开关
                if ((PreferenceUtil.getBoolean(EPApp.instance, "messageAntiDisturb", true) && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 7)
                        || !PreferenceUtil.getBoolean(EPApp.instance, "messageAntiDisturb", true)) {
                    // This is reached only outside quiet hours, under the same rule as the
                    // kick-out notification.
                    String username = com.mivaro.mobile.epa.logon.auth.LogonManager.getInstance().getAccount();
                    // Speech is off when no user name is known. Otherwise a per-user flag stored
                    // under "<username>voiceflag", default true, decides.
                    boolean isVoice = !TextUtils.isEmpty(username) ? PreferenceUtil.getBoolean(EPApp.instance, username + "voiceflag", true) : false;
                    // Speech needs both the push's isvoice field equal to "1" and the user's voice
                    // flag.
                    if ((message.voice.equals("1")) && isVoice) {
                        SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(EPApp.instance, null);
                        mTts.setParameter("voice_name", "xiaoyan"); // 设置发音人
                        mTts.setParameter("speed", "50");// 设置语速
                        mTts.setParameter("volume", "100");// 设置音量，范围0~100
                        mTts.setParameter("engine_type", "cloud"); //设置云端
                        // The message text is spoken. The banner below is shown whether or not
                        // speech ran.
                        mTts.startSpeaking(message.message, new SilentSpeechListener(this));
                    }
                }
                Bundle bundle = buildAutoStartBundle(message);
                // Quiet hours gate only speech. The notification itself is always shown for
                // ordinary messages.
                NotificationHelper.showNotification(context, message.title, message.message, bundle);

            }
        }
    }


    @Override
    public Notification onNotification(Context context, YxMessage yxMessage) {
        YxLogUtils.d("com.mivaro.mobile.epa.messagecenter.k", new StringBuilder("自定义通知栏：").append(yxMessage.toString()).toString());
        // No custom notification is built here.
        return null;
    }

    @Override
    public void onNotificationClicked(Context context, YxMessage yxMessage) {
        YxLogUtils.d("com.mivaro.mobile.epa.messagecenter.k", new StringBuilder("通知栏消息：").append(yxMessage.toString()).toString());
        String str = yxMessage.getActionParam();
        if (!TextUtils.isEmpty(str)) {
            String actionText = "ActionParam: " + str;
            Message message = new Message();
            try {
                JSONObject jsonObject = new JSONObject(str);
                message.optType = com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringOrDefault(jsonObject, "optType", "");
                message.optContent = com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonStringOrDefault(jsonObject, "optContent", "");
                message.messageId = com.mivaro.mobile.epa.common.helper.CommonUtils2.getJsonIntOrDefault(jsonObject, "messageId", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A messageId of 0 is the parse default, so the read receipt is sent only for pushes
            // carrying a real id.
            if (message.messageId != 0) {
                MessageListRequest messageListRequest = new MessageListRequest();
                int messageid = message.messageId;
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                try {
                    JSONObject jsonParams = new JSONObject();
                    jsonParams.put("messageId", String.valueOf(messageid));
                    // The payload is encrypted into the "data" parameter. If that throws, params
                    // stays empty and the request is still sent.
                    String sign = EpaUtils.rsaEncryptWithFtisKey(jsonParams.toString());
                    params.add(new BasicNameValuePair("data", sign));
                } catch (Exception e) {
                }
                String url = new StringBuffer(EndpointConfig.getInstance().tradeFtisUrl).append("messageService/readNoticeMessage.do").toString();
                try {
                    EpaBeanRequest2 request = new EpaBeanRequest2(url, params, null, messageListRequest);
                    //SPM埋点
                    request.setUomParams("xxzx", "EV89V", ActivityStack.getInstance().getCurrentPage(), true);
                    RequestManager.getInstance().addRequest(request, messageListRequest, false);
                } catch (Exception e) {
                }
            }
            //账号异地登陆被踢出通知
            if (Message.MessageType.ACCOUNT_KICK_OUT.code.equals(message.optType)) {
                // On a tap, the kick-out broadcast is sent only once the session is no longer
                // logged in.
                if (!CommonUtils2.isLoggedIn()) {
                    Intent intent = new Intent("INTENT_ACTION_KICKOUT_TOKEN_INFECTIVE");
                    intent.putExtra("code", "kickPush");
                    EPApp.instance.sendBroadcast(intent);
                }

            } else if (Message.MessageType.SALE_NOTIFY.code.equals(message.optType)) {

            } else {
                // Clicked ids are kept per account as a JSON array string under
                // "notification_clicked_key" plus the account number. A repeated tap appends the
                // id again. If the stored value is not valid JSON, nothing is saved.
                String notificationClickedList = PreferenceUtil.getString(EPApp.instance, new StringBuilder("notification_clicked_key").append(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo()).toString(), "");
                try {
                    JSONArray notificationClickedArr = TextUtils.isEmpty(notificationClickedList) ? new JSONArray() : new JSONArray(notificationClickedList);
                    notificationClickedArr.put(message.messageId);
                    PreferenceUtil.putString(EPApp.instance, new StringBuilder().append("notification_clicked_key").append(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo()).toString(), notificationClickedArr.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Bundle bundle = buildAutoStartBundle(message);
                // The app navigates directly only when it is in the foreground with live
                // activities, not locked and not restarting. Otherwise SplashActivity receives the
                // bundle and starts the app first.
                if (EPApp.instance.isLoggedIn() && !ActivityStack.getInstance().isInBackground() && ActivityStack.getInstance().getActivityCount() > 0 && !ActivityStack.getInstance().isLocked() && !ActivityStack.getInstance().isRestarting()) {
                    Context appContext = EPApp.instance;
                    // With a messageId of 0 and no pending autoStartActivity, the tap does
                    // nothing.
                    if (bundle.getInt("autoStartMessageId") != 0 || !TextUtils.isEmpty(PreferenceUtil.readString(appContext, "autoStartActivity"))) {
                        // Only a null check decides this branch. Any stored value, even an empty
                        // one, routes through SplashActivity.
                        if (null != PreferenceUtil.readString(appContext, "autoStartActivity")) {
                            Intent intent = new Intent(appContext, SplashActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtras(bundle);
                            appContext.startActivity(intent);
                        } else {
                            String target = bundle.getString("autoStartTarget");
                            String targetContent = bundle.getString("autoStartContent");
                            // The message id is logged as a string for click statistics.
                            CustomStatisticsProxy.setCustomEvent("click", "clickno", bundle.getInt("autoStartMessageId") + "");
                            if (Message.MessageType.WEBVIEW.code.equals(target) && !TextUtils.isEmpty(targetContent)) {
                                Intent intent = new Intent(appContext, H5UCBaseActivity.class);
                                Bundle bundleParams = new Bundle();
                                bundleParams.putString("url", targetContent);
                                intent.putExtras(bundleParams);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(intent);
                            } else {
                                if (Message.MessageType.MODULE.code.equals(target) && !TextUtils.isEmpty(targetContent)) {
                                    // For order-detail content, the order number is the text after
                                    // the first '#'. For example, "ddxq#123" gives "123". With no
                                    // '#', indexOf returns -1 and the whole string is used.
                                    if (targetContent.startsWith("ddxq")) {
                                        try {
                                            String orderNo = targetContent.substring(targetContent.indexOf("#") + 1);
                                            if (TextUtils.isEmpty(orderNo)) {
                                                // An empty order number ends handling here, with no
                                                // fallback to the message center.
                                                return;
                                            }
                                            Intent intent = new Intent(appContext, TransferToCardDetailActivity.class);
                                            Bundle bundleParams = new Bundle();
                                            bundleParams.putString("fragment", "efb");
                                            bundleParams.putString("payerUserNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
                                            bundleParams.putString("orderNo", orderNo);
                                            intent.putExtras(bundleParams);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            appContext.startActivity(intent);
                                            return;
                                        } catch (Exception e) {
                                        }
                                    }
                                    // Content that matches a router rule opens on the top
                                    // activity. The new-message flag is cleared before returning,
                                    // because the shared clear below is skipped.
                                    if (PageRouterProxy.isMatchPageRouterRule(targetContent)) {
                                        //首页&原生页面
                                        PageRouterUtil.getInstance().gotoPageWithFlag(ActivityStack.getInstance().getTopActivity(), targetContent, true);
                                        //如果本页面存在刷新
                                        PreferenceUtil.putBoolean(appContext, "newmessageinmessagecenter", false);
                                        return;
                                    }
                                }
                                // This is the fallback for every target that was not handled
                                // above.
                                Intent intent = new Intent(appContext, MessageHomeActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(intent);
                            }
                            // This clears the new-message marker after the WebView or
                            // message-center navigation.
                            PreferenceUtil.putBoolean(appContext, "newmessageinmessagecenter", false);
                        }
                    }
                } else {
                    Context context2 = EPApp.instance;
                    // When the app can't navigate directly, SplashActivity receives the same
                    // autoStart bundle.
                    Intent intent = new Intent(context2, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    EPApp.instance.startActivity(intent);
                }
            }
        }
    }
}
