package com.galvedor.lib.xiaomi;

import android.content.Context;

import com.galvedor.lib.bean.YxMessage;

/**
 * 小米通道的消息回调
 */
public interface GalveDorMiMessageReceiver {
    void onMessageReceive(Context context, YxMessage yxMessage);

    void onNotificationClicked(Context context, YxMessage yxMessage);
}
