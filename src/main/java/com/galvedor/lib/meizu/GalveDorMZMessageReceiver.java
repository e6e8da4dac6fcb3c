package com.galvedor.lib.meizu;

import android.content.Context;

import com.galvedor.lib.bean.YxMessage;

/**
 * 魅族通道的消息回调
 */
public interface GalveDorMZMessageReceiver {
    void onMessageReceive(Context context, YxMessage yxMessage);

    void onNotificationClicked(Context context, YxMessage yxMessage);
}
