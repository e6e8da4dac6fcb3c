/*
 * Handles broadcasts from the push library in three ways: a registration result is only logged by
 * its code, a push message becomes a system notification, and a start-service request restarts the
 * push service. For a message, the JSON payload is parsed into a Message. Its fields are copied
 * into a Bundle of "autoStart" extras, which goes to NotificationHelper together with the title
 * and body. A message is dropped when push is disabled or when the "receiveMessage" preference is
 * false; that preference counts as true when unset.
 */
package com.mivaro.mobile.epa.common.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.cloud.push.pushservice.settings.PushSettings;
import com.mivaro.mobile.epa.config.AppConfig2;
import com.mivaro.mobile.epa.model.notification.Message;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.utils.NotificationHelper;
import com.mivaro.mobile.epa.utils.statistics.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

    private static final String TAG = PushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is logged before dispatch, so every broadcast is recorded, including one that
        // matches none of the three actions and is then ignored.
        StatisticsUtils.log(TAG, "Received: " + intent.getAction());
        String action = intent.getAction();
        if ("com.mivaro.cloud.push.pushservice.action.RESULT".equals(action)) {//初始化(注册push)返回结果
            String data = intent.getStringExtra("result_message");
            // A missing "result_code" extra defaults to 0 and is therefore logged as a success.
            int code = intent.getIntExtra("result_code", 0);
            switch (code) {
                case 0:
                    StatisticsUtils.log(TAG, "Call Success");
                    break;
                // Code 30611 is logged as a repeated registration call rather than a failure;
                // every other nonzero code is logged as a failure.
                case 30611: //初始化过
                    StatisticsUtils.log(TAG, "Register Call has been called before");
                    break;
                default:
                    StatisticsUtils.log(TAG, "Call Fail");
                    break;
            }

            if (data != null) {
                StatisticsUtils.log(TAG, "data: " + data);
            }
        }else if("com.mivaro.cloud.push.pushservice.action.MESSAGE".equals(action)){
            if(PushSettings.isPushEnabled(context) && PreferencesUtils.getBoolean(context,"receiveMessage",true)) {
                String msg = intent.getStringExtra("message");
                if (!TextUtils.isEmpty(msg)) {
                    StatisticsUtils.log(TAG, "msg: " + msg);

                    Message msgObj = new Message();
                    // A parse failure is only logged; the notification is still built from
                    // whatever fields the Message holds at that point.
                    try {
                        msgObj.parseJson(new JSONObject(msg));
                    } catch (JSONException e) {
                        StatisticsUtils.logException(e);

                    }

                    // The extras mark the notification for an automatic start: optType and
                    // optContent give the target and its content, and the title, body and publish
                    // time of the message go with them.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("autoStart", true);
                    bundle.putString("autoStartTarget", msgObj.optType);
                    bundle.putString("autoStartContent", msgObj.optContent);
                    bundle.putString("autoStartMessageTitle", msgObj.title);
                    bundle.putString("autoStartMessageContent", msgObj.messageContent);
                    bundle.putString("autoStartMessagePubtime", msgObj.pubTime);
                    //生成消息通知并显示
                    NotificationHelper.showNotification(context, msgObj.title, msgObj.messageContent, bundle);
                }
            }
        }else if("com.mivaro.cloud.push.pushservice.action.START_PUSH_SERVICE".equals(action)){
            StatisticsUtils.log(TAG, "receive start push service");
            // The service is restarted only while the client has push enabled; the third argument
            // is true unless AppConfig2 marks push as disabled.
            if(PushSettings.isPushEnabled(context)) {//判断Client是否停止push服务
                //再启动一次服务
                com.mivaro.cloud.push.pushservice.PushServiceManager.startPushService(context,false,!AppConfig2.getInstance().pushDisabled);
            }
        }
    }
}
