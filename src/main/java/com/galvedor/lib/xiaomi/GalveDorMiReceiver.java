package com.galvedor.lib.xiaomi;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.galvedor.lib.GalveDorManager;
import com.galvedor.lib.bean.YxMessage;
import com.galvedor.lib.inter.GalveDorRegisterResultReceiver;
import com.galvedor.lib.utils.YxLogUtils;
import com.galvedor.lib.utils.YxMessageUtils;

import java.util.List;

/**
 * Bridges MiPush callbacks to the receivers held in GalveDorManager. Each handler returns early
 * after a warning when the context or message is null.
 */
public class GalveDorMiReceiver extends PushMessageReceiver {

    public final static String TAG = "GalveDorMiReceiver";

    /**
     * 通知栏消息到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage mMiNotificationMessage) {
        if (context == null) {
            YxLogUtils.w(TAG, "[onNotificationMessageArrived] 传入 Context 为空");
            return;
        } else if (mMiNotificationMessage == null) {
            YxLogUtils.w(TAG, "[onNotificationMessageArrived] 传入 MiPushMessage 为空");
            return;
        }

        // Arrival is only logged, and nothing is forwarded to the app receiver.
        YxLogUtils.d(TAG, "[onNotificationMessageArrived] 通知栏消息 = " + mMiNotificationMessage.toString());
    }

    /**
     * 通知栏消息点击事件
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage mMiNotificationMessage) {
        if (context == null) {
            YxLogUtils.w(TAG, "[onNotificationMessageClicked] 传入 Context 为空");
            return;
        } else if (mMiNotificationMessage == null) {
            YxLogUtils.w(TAG, "[onNotificationMessageClicked] 传入 MiPushMessage 为空");
            return;
        }

        YxLogUtils.d(TAG, "[onNotificationMessageClicked] 通知栏消息点击事件处理");
        YxMessage mYxMessage = YxMessageUtils.initYxMessageFromMi(mMiNotificationMessage);
        // Copied to a local so the null check and the call see the same reference. With no
        // receiver set, the click is dropped.
        final GalveDorMiMessageReceiver mMiPushMessageReceiver = GalveDorManager.mMiPushMessageReceiver;
        if (null != mMiPushMessageReceiver) {
            mMiPushMessageReceiver.onNotificationClicked(context, mYxMessage);
        }
    }

    /**
     * 服务端透传消息到达
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage mMiPassThroughMessage) {
        if (context == null) {
            YxLogUtils.w(TAG, "[onReceivePassThroughMessage] 传入 Context 为空");
            return;
        } else if (mMiPassThroughMessage == null) {
            YxLogUtils.w(TAG, "[onReceivePassThroughMessage] 传入 MiPushMessage 为空");
            return;
        }

        YxLogUtils.d(TAG, "[onReceivePassThroughMessage] 服务端透传消息到达处理");
        // Pass-through messages go to onMessageReceive, not onNotificationClicked.
        YxMessage mYxMessage = YxMessageUtils.initYxMessageFromMi(mMiPassThroughMessage);
        final GalveDorMiMessageReceiver mMiPushMessageReceiver = GalveDorManager.mMiPushMessageReceiver;
        if (null != mMiPushMessageReceiver) {
            mMiPushMessageReceiver.onMessageReceive(context, mYxMessage);
        }
    }

    /**
     * 命令结果通知
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage mMiPushCommandMessage) {
    }

    /**
     * 注册结果通知
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage mMiPushCommandMessage) {
        if (context == null) {
            YxLogUtils.w(TAG, "[onReceiveRegisterResult] 传入 Context 为空");
            return;
        } else if (mMiPushCommandMessage == null) {
            YxLogUtils.w(TAG, "[onReceiveRegisterResult] 传入 MiPushMessage 为空");
            return;
        }

        String command = mMiPushCommandMessage.getCommand();
        long resultCode = mMiPushCommandMessage.getResultCode();

        // Success needs both the "register" command and result code 0. Anything else, including
        // other commands, is reported as a failure with the SDK's own code and reason.
        if ("register".equals(command) && resultCode == 0) {
            String regId = null;
            // The reg id is taken from the first command argument. A null or empty list leaves it
            // null.
            List<String> mCommandArguments = mMiPushCommandMessage.getCommandArguments();
            if (mCommandArguments != null && mCommandArguments.size() > 0) {
                regId = mCommandArguments.get(0);
            }
            if (!TextUtils.isEmpty(regId)) {
                YxLogUtils.d(TAG, "[onReceiveRegisterResult] 小米 RegId = " + regId);
                final GalveDorRegisterResultReceiver mMiPushRegisterResultReceiver = GalveDorManager.mMiPushRegisterResultReceiver;
                if (mMiPushRegisterResultReceiver != null) {
                    mMiPushRegisterResultReceiver.onPushRegisterSuccess(regId);
                }
            } else {
                // A missing or empty reg id despite code 0 is reported as a failure with code
                // "-1".
                final GalveDorRegisterResultReceiver mMiPushRegisterResultReceiver = GalveDorManager.mMiPushRegisterResultReceiver;
                if (mMiPushRegisterResultReceiver != null) {
                    mMiPushRegisterResultReceiver.onPushRegisterFailure(String.valueOf(-1), "小米 RegId 为空");
                }
            }
        } else {
            final GalveDorRegisterResultReceiver mMiPushRegisterResultReceiver = GalveDorManager.mMiPushRegisterResultReceiver;
            if (mMiPushRegisterResultReceiver != null)
                mMiPushRegisterResultReceiver.onPushRegisterFailure(String.valueOf(mMiPushCommandMessage.getResultCode()), mMiPushCommandMessage.getReason());
        }
    }
}
