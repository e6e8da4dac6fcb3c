package com.mivaro.mobile.yunxin.ui.service.im.event;

/**
 * 主渠道/子渠道与会话id事件
 */
public class ChannelAndChatEvent extends MessageEvent {

    private boolean canEvaluation;
    private String channelGroup;
    private String chatId;

    public ChannelAndChatEvent() {
    }

    public ChannelAndChatEvent(MsgAction action, String msgId) {
        super(action, msgId);
    }

    public boolean isCanEvaluation() {
        return canEvaluation;
    }

    public void setCanEvaluation(boolean canEvaluation) {
        this.canEvaluation = canEvaluation;
    }

    public String getChannelGroup() {
        return channelGroup;
    }

    public void setChannelGroup(String channelGroup) {
        this.channelGroup = channelGroup;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }
}
