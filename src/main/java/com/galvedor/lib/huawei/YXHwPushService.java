/*
 * Receives Huawei push callbacks, and only a new token leads to any work; the other overrides just
 * defer to the base service. A new token is logged, saved to preferences when it is non-empty, and
 * then announced to in-process listeners through a local broadcast.
 */
package com.galvedor.lib.huawei;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.galvedor.lib.GalveDorManager;
import com.galvedor.lib.utils.YxDeviceUtils;
import com.galvedor.lib.utils.YxLogUtils;

public class YXHwPushService extends HmsMessageService {
    public static final String TAG = "GalveDorHWReceiver";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        YxLogUtils.i(TAG, "[onToken] 获取服务端华为 Token = " + s);

        // 保存Token到配置文件
        if (!TextUtils.isEmpty(s)) {
            YxDeviceUtils.saveHuaWeiTokenToPref(this, s);
        }

        // 通过本地广播发送Token
        Intent tokenIntent = new Intent(GalveDorManager.PUSH_ACTION);
        tokenIntent.putExtra("method", "onNewToken");
        tokenIntent.putExtra("msg", s);
        // The broadcast goes out even when the token is empty or null, with method "onNewToken"
        // and the token under "msg".
        LocalBroadcastManager.getInstance(this).sendBroadcast(tokenIntent);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }
}
