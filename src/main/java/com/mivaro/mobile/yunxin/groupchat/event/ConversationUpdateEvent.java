package com.mivaro.mobile.yunxin.groupchat.event;

import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;

import text.CommonUtils2;

/**
 * Update event for a conversation. Both constructors set the base msgId to "1".
 */
public class ConversationUpdateEvent extends YXGroupMessageEvent {
    private String type;
    private ConversationEntity conversation;
    /**
     * This class keeps its own groupId. The base class's public groupId field is never written
     * here, so read and write it only through getGroupId and setGroupId.
     */
    private String groupId;

    public ConversationUpdateEvent(MsgAction action) {
        super(action, "1");
    }

    public ConversationUpdateEvent(GroupMsgAction action) {
        super(action, "1");
    }

    public ConversationEntity getConversation() {
        return conversation;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    public String getType() {
        return type;
    }

    public void setConversation(ConversationEntity conversation) {
        this.conversation = conversation;
    }

    @Override
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        final StringBuilder sb = CommonUtils2.newBuilderString("ConversationUpdateEvent{type='");
        CommonUtils2.appendStrCharStr(sb, type, '\'', ", conversation=");
        sb.append(conversation);
        sb.append(", groupId='");
        // Uses this class's groupId field, not the base class's field.
        return CommonUtils2.appendStringTwoChars(sb, groupId, '\'', '}');
    }
}
