package com.mivaro.mobile.yunxin.ui.service.im.listener;

import com.mivaro.mobile.yunxin.ui.service.im.event.ConnectAction;

/**
 * 长链接各状态的通知。
 */
public interface ConnectEventListener {

    /**
     * 通知长链接各状态的变更
     *
     * @param action  本次通知的事件动作，@see {@link ConnectAction}
     * @param message 本次通知伴随的事件消息
     */
    void onEvent(ConnectAction action, String message);
}
