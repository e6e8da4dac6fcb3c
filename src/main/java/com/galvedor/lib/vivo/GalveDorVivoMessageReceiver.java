package com.galvedor.lib.vivo;

import android.content.Context;

import com.galvedor.lib.bean.YxMessage;

/**
 * vivo 通道的通知栏点击回调
 */
public interface GalveDorVivoMessageReceiver {
    void onNotificationClicked(Context context, YxMessage yxMessage);
}
