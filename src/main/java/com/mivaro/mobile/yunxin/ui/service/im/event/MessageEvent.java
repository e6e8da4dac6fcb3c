package com.mivaro.mobile.yunxin.ui.service.im.event;

import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

/**
 * 消息事件基类: the action it is dispatched under and the id of the message it is about.
 */
public class MessageEvent {

    protected MsgAction action;

    private String msgId;

    private String chatType;

    private String channelId;

    private int msgStatus;

    private MsgEntity msgEntity;

    /** whether the chat should offer to transfer from the robot to a person */
    private boolean needShowRobotTransferDialog;

    public MessageEvent() {
    }

    public MessageEvent(MsgAction action, String msgId) {
        this.action = action;
        this.msgId = msgId;
    }

    public MsgAction getAction() {
        return action;
    }

    public void setAction(MsgAction action) {
        this.action = action;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public MsgEntity getMsgEntity() {
        return msgEntity;
    }

    public void setMsgEntity(MsgEntity msgEntity) {
        this.msgEntity = msgEntity;
    }

    /** Same as setMsgEntity: the message the event is about. */
    public void setEntity(MsgEntity entity) {
        this.msgEntity = entity;
    }

    public boolean isNeedShowRobotTransferDialog() {
        return needShowRobotTransferDialog;
    }

    public void setNeedShowRobotTransferDialog(boolean needShowRobotTransferDialog) {
        this.needShowRobotTransferDialog = needShowRobotTransferDialog;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{action=" + action + ", msgId='" + msgId + "'}";
    }
}
