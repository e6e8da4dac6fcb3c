/*
 * Turns Meizu push callbacks into library events. Message payloads are converted to YxMessage and
 * handed to the message receiver held in a static field of GalveDorManager; a payload is either
 * pass-through text or a clicked notification's self-defined content. Registration results go to
 * the register-result receiver held in another static field there. Each static field is read once
 * into a local before the null check, and when no receiver is set the event is only logged. A null
 * context or payload ends a callback with a warning.
 */
package com.galvedor.lib.meizu;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.galvedor.lib.GalveDorManager;
import com.galvedor.lib.bean.YxMessage;
import com.galvedor.lib.inter.GalveDorRegisterResultReceiver;
import com.galvedor.lib.utils.YxLogUtils;
import com.galvedor.lib.utils.YxMessageUtils;

public class GalveDorMZReceiver extends MzPushMessageReceiver {
    public static final String TAG = "GalveDorMZReceiver";

    /**
     * 透传消息到达
     * @param context 推送服务提供的上下文
     * @param message 推送服务透传的消息
     */
    @Override
    public void onMessage(Context context, String message) {
        if (context == null) {
            YxLogUtils.w(TAG, "[onMessage] 传入 Context 为空");
            return;
        }

        if (message == null) {
            YxLogUtils.w(TAG, "[onMessage] 传入 message 为空");
            return;
        }

        YxLogUtils.i(TAG, "[onMessage] 服务端透传消息到达处理");

        YxMessage yxMessage = YxMessageUtils.initYxMessageFromMeiZu(message);

        // 向回调接口中添加消息
        GalveDorMZMessageReceiver tempMZMessageReceiver = GalveDorManager.mMZPushMessageReceiver;
        if (tempMZMessageReceiver != null) {
            tempMZMessageReceiver.onMessageReceive(context, yxMessage);
        }
    }

    /**
     * 通知栏消息点击
     * @param context 推送服务提供的上下文
     * @param mzPushMessage 推送服务推送的通知消息
     */
    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        if (context == null) {
            YxLogUtils.w(TAG, "[onNotificationClicked] 传入 Context 为空");
            return;
        }

        if (mzPushMessage == null) {
            YxLogUtils.w(TAG, "[onNotificationClicked] 传入 MzPushMessage 为空");
            return;
        }

        YxLogUtils.i(TAG, "[onNotificationClicked] 通知栏消息点击事件处理");
        // The click path passes the notification's self-defined content string to the same
        // converter, so a click yields a YxMessage built the same way as a pass-through one.
        YxMessage yxMessage = YxMessageUtils.initYxMessageFromMeiZu(mzPushMessage.getSelfDefineContentString());

        GalveDorMZMessageReceiver tempMZMessageReceiver = GalveDorManager.mMZPushMessageReceiver;

        if (tempMZMessageReceiver != null) {
            tempMZMessageReceiver.onNotificationClicked(context, yxMessage);
        }
    }

    /**
     * Registration outcomes are handled in onRegisterStatus; this callback and onUnRegister do
     * nothing.
     */
    @Override
    public void onRegister(Context s, String s1) {

    }

    @Override
    public void onUnRegister(Context s, boolean b) {

    }

    /**
     * 推送开关状态
     * @param context
     * @param pushSwitchStatus
     */
    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        if (context == null) {
            YxLogUtils.w(TAG, "[onPushStatus] 传入 Context 为空");
            return;
        }

        if (pushSwitchStatus == null) {
            YxLogUtils.w(TAG, "[onPushStatus] 传入 PushSwitchStatus 为空");
            return;
        }

        String code = pushSwitchStatus.getCode();
        // Only the string code "200" counts as success; any other code, including null, is logged
        // with the service's message. Switch states are logged, not stored.
        if ("200".equals(code)) {
            YxLogUtils.i(TAG, "[onPushStatus] 设置魅族推送成功：通知开关-" + pushSwitchStatus.isSwitchNotificationMessage() + " 透传开关-" + pushSwitchStatus.isSwitchThroughMessage());
        } else {
            YxLogUtils.w(TAG, "[onPushStatus] 设置魅族推送失败：" + pushSwitchStatus.getCode() + "错误信息：" + pushSwitchStatus.getMessage());
        }
    }

    /**
     * 注册状态
     * @param context
     * @param registerStatus
     */
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        if (context == null) {
            YxLogUtils.w(TAG, "[onRegisterStatus] 传入 Context 为空");
            return;
        }

        if (registerStatus == null) {
            YxLogUtils.w(TAG, "[onRegisterStatus] 传入 RegisterStatus 为空");
            return;
        }

        String code = registerStatus.getCode();
        if ("200".equals(code)) {
            // Success needs both code "200" and a non-empty push id; code "200" with an empty id
            // is reported as failure code "-1".
            if (!TextUtils.isEmpty(registerStatus.getPushId())) {
                // 回调注册成功
                if (GalveDorManager.mMZPushRegisterResultReceiver != null) {
                    String pushId = registerStatus.getPushId();

                    // 注册 Token 成功，判断是否需要同步魅族推送开关
                    if (GalveDorManager.syncMeizuSwitch()) {
                        GalveDorManager.syncMzPushSwitch(context);
                    }

                    GalveDorManager.mMZPushRegisterResultReceiver.onPushRegisterSuccess(pushId);
                }
            } else {
                YxLogUtils.w(TAG, "[onRegisterStatus] 魅族 Token 为空");

                GalveDorRegisterResultReceiver tempGalveDorRegisterResultReceiver = GalveDorManager.mMZPushRegisterResultReceiver;
                // String.valueOf(-1) gives "-1", the code used here for an empty push id; in the
                // failing branch below, the service's own code is passed through instead.
                if (tempGalveDorRegisterResultReceiver != null)
                    tempGalveDorRegisterResultReceiver.onPushRegisterFailure(String.valueOf(-1), "魅族 Token 为空");
            }
        } else {
            YxLogUtils.w(TAG, "[onRegisterStatus] 注册魅族推送失败，错误码：" + registerStatus.getCode() + "错误信息：" + registerStatus.getMessage());
            GalveDorRegisterResultReceiver tempGalveDorRegisterResultReceiver = GalveDorManager.mMZPushRegisterResultReceiver;
            if (tempGalveDorRegisterResultReceiver != null) {
                // Non-200 codes are forwarded unchanged, together with the service's message.
                tempGalveDorRegisterResultReceiver.onPushRegisterFailure(registerStatus.getCode(), registerStatus.getMessage());
            }
        }
    }

    /**
     * Unregistration, tag and alias results are ignored; these callbacks are empty.
     */
    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    /**
     * 标签状态
     * @param context
     * @param subTagsStatus
     */
    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    /**
     * 设置/取消别名
     * @param context
     * @param subAliasStatus
     */
    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }
}
