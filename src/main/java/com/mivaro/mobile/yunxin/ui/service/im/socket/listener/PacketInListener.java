package com.mivaro.mobile.yunxin.ui.service.im.socket.listener;

import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;

/**
 * 收到Packet的监听
 */
public interface PacketInListener {
    void onPacket(Packet<?> packet);
}
