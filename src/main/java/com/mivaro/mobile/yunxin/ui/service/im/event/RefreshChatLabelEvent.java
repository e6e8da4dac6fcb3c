package com.mivaro.mobile.yunxin.ui.service.im.event;

/**
 * 刷新会话标签事件
 */
public class RefreshChatLabelEvent extends MessageEvent {


    public RefreshChatLabelEvent() {
    }

    public RefreshChatLabelEvent(MsgAction action, String msgId) {
        super(action, msgId);
    }
}
