package com.mivaro.mobile.yunxin.ui.service.im.listener;

import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.service.im.socket.listener.PacketOutListener;

/**
 * 消息发送回执处理
 */
public abstract class MessageOutListener implements PacketOutListener {

    /**
     * 默认发消息超时时间，当前60秒
     */
    private static final long DEFAULT_MESSAGE_TIMEOUT = 1000 * 60;

    /**
     * 创建时间
     */
    private long createTime = getStepMessageTime();

    /**
     * 超时时间
     */
    private long timeOut;

    /**
     * Uses the 60,000 ms default. createTime is already set from the corrected clock during
     * construction.
     */
    public MessageOutListener() {
        this(DEFAULT_MESSAGE_TIMEOUT);
    }

    public MessageOutListener(long timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * 当前时间减去与服务器的时间差。
     *
     * @return 校正后的当前时间
     */
    public static long getStepMessageTime() {
        // Example: a local time of 10,000 ms with yxTimeStep 2,000 returns 8,000.
        return System.currentTimeMillis() - YunxinChatConfig.yxTimeStep;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    @Override
    public void onProgress(String msgId) {
    }
}
