package com.mivaro.mobile.yunxin.ui.service.im.socket.listener;

import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Status;

/**
 * socket连接状态变化监听
 */
public interface StatusListener {
    void onChanged(Status status);
}
