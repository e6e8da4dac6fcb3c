package com.mivaro.mobile.yunxin.ui.service.im.socket.listener;

/**
 * 发送Packet的监听: progress before the write, then success (the ack came) or failure.
 */
public interface PacketOutListener {

    void onProgress(String msgId);

    void onSuccessSync(String msgId);

    void onFailed(String msgId, int errorCode);
}
