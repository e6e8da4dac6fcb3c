package com.mivaro.mobile.yunxin.ui.service.im.event;

/**
 * 评价状态变化事件
 */
public class EvaluationEvent extends MessageEvent {

    private boolean canEvaluation;
    private String channelGroup;
    private String chatId;

    public EvaluationEvent() {
    }

    public EvaluationEvent(MsgAction action, String msgId) {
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
