package com.mivaro.mobile.yunxin.ui.service.im.listener;

import com.mivaro.mobile.yunxin.ui.service.im.event.MessageEvent;

/**
 * 注册并等待接收到的云信消息通知
 */
public interface MessageEventListener {

    /**
     * 收到消息后的通知。
     *
     * @param event:事件数据，@see {@link MessageEvent}
     */
    void onEvent(MessageEvent event);
}
