package com.galvedor.lib.inter;

import android.app.Notification;
import android.content.Context;

import com.galvedor.lib.bean.YxMessage;
import com.galvedor.lib.meizu.GalveDorMZMessageReceiver;
import com.galvedor.lib.vivo.GalveDorVivoMessageReceiver;
import com.galvedor.lib.xiaomi.GalveDorMiMessageReceiver;

/**
 * App 的推送消息接收器：接收所有通道（友盟及各厂商）的透传消息、通知栏消息点击，
 * 友盟通知可由 onNotification 自定义（返回 null 用默认样式）
 */
public interface GalveDorReceiver extends GalveDorMiMessageReceiver, GalveDorMZMessageReceiver, GalveDorVivoMessageReceiver {
    @Override
    void onMessageReceive(Context context, YxMessage yxMessage);

    Notification onNotification(Context context, YxMessage yxMessage);

    @Override
    void onNotificationClicked(Context context, YxMessage yxMessage);
}
