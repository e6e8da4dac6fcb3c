package com.mivaro.mobile.videocall.view;

import com.altevan.bank.FHBankCallBack;

public class VideoCallbackDispatcher {

    // 回调
    private FHBankCallBack callback;
    // 单例持有
    private volatile static VideoCallbackDispatcher instance;

    /**
     * 私有构造
     */
    private VideoCallbackDispatcher() {
    }

    /**
     * 获取唯一实例
     *
     * @return VideoCallbackDispatcher
     */
    public static VideoCallbackDispatcher getInstance() {
        // Every call takes the class lock. Java monitors are reentrant, so the inner block enters
        // the lock it already holds.
        synchronized (VideoCallbackDispatcher.class) {
            if (instance == null) {
                synchronized (VideoCallbackDispatcher.class) {
                    if (instance == null) {
                        instance = new VideoCallbackDispatcher();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * 设置回调
     *
     * @param videoCallback 回调
     * @param accid         附加参数（未使用）
     */
    public void setCallback(FHBankCallBack videoCallback, String accid) {
        callback = videoCallback;
    }

    /**
     * 分发视频事件
     *
     * @param eventName 事件名称
     * @param msg       消息
     */
    public void dispatchVideoEvent(String eventName, String msg) {
        // Events are dropped while no callback is set.
        if (callback != null) {
            callback.onVideoEvent(eventName, msg);
        }
    }
}
