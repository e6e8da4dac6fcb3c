package com.mivaro.mobile.yunxin.ui.service.im.event;

import com.mivaro.mobile.yunxin.ui.bean.ConversationInfoEntity;

/**
 * 会话事件(创建/关闭): the conversation it is about.
 */
public class ConversationEvent extends MessageEvent {

    private ConversationInfoEntity conversationInfo;

    public ConversationEvent() {
    }

    public ConversationEvent(MsgAction action, String msgId) {
        super(action, msgId);
    }

    public ConversationEvent(MsgAction action, String msgId, ConversationInfoEntity conversationInfo) {
        super(action, msgId);
        this.conversationInfo = conversationInfo;
    }

    public ConversationInfoEntity getConversationInfo() {
        return conversationInfo;
    }

    public void setConversationInfo(ConversationInfoEntity conversationInfo) {
        this.conversationInfo = conversationInfo;
    }
}
