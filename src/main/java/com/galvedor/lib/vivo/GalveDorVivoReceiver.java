package com.galvedor.lib.vivo;

import android.content.Context;

import com.vivo.push.q.c_2;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.galvedor.lib.GalveDorManager;
import com.galvedor.lib.bean.YxMessage;
import com.galvedor.lib.utils.YxDeviceUtils;
import com.galvedor.lib.utils.YxLogUtils;
import com.galvedor.lib.utils.YxMessageUtils;

/**
 * vivo 通知栏消息点击事件接收器
 */
public class GalveDorVivoReceiver extends OpenClientPushMessageReceiver {

    @Override
    public void onReceiveRegId(Context context, String s) {
        YxDeviceUtils.saveVivoTokenToPref(context, s);
    }

    /**
     * Clicks are handed to GalveDorManager.mVivoPushMessageReceiver. With no receiver set, the
     * converted message is dropped after logging.
     */
    @Override
    public void onNotificationMessageClicked(Context context, c_2 mVivoNotificationMessage) {
        if (context == null) {
            YxLogUtils.w("PushMessageReceiver", "[onNotificationMessageClicked] 传入 Context 为空");
            return;
        } else if (mVivoNotificationMessage == null) {
            YxLogUtils.w("PushMessageReceiver", "[onNotificationMessageClicked] 传入 UPSNotificationMessage 为空");
            return;
        }

        YxLogUtils.d("PushMessageReceiver", "[onNotificationMessageClicked] 通知栏消息点击事件处理");
        YxMessage mYxMessage = YxMessageUtils.initYxMessageFromVivo(mVivoNotificationMessage);
        // Reading the static field once into a local keeps the null check and the call on the same
        // object.
        final GalveDorVivoMessageReceiver mVivoPushMessageReceiver = GalveDorManager.mVivoPushMessageReceiver;
        if (null != mVivoPushMessageReceiver) {
            mVivoPushMessageReceiver.onNotificationClicked(context, mYxMessage);
        }
    }
}
