package com.mivaro.mobile.yunxin.groupchat.event;

import text.CommonUtils2;

/**
 * 群消息删除
 */
public class YXGroupMsgDeleteAndCancelEvent extends YXGroupMessageEvent {

    /**
     * msgId is passed to the base constructor as src, so getMsgId and getDeleteMsgId both return
     * it.
     */
    public YXGroupMsgDeleteAndCancelEvent(GroupMsgAction groupMsgAction, String msgId, boolean success){
        super(groupMsgAction, msgId);
        this.deleteMsgId = msgId;
        this.success = success;
    }

    private boolean success = false; //是否删除成功
    private String deleteMsgId = ""; //被删除的消息ID
    /**
     * Defaults to an empty string, not null, until setError is called.
     */
    private String error = "";

    public String getDeleteMsgId() {
        return deleteMsgId;
    }

    public String getError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public String toString() {
        final StringBuilder sb = CommonUtils2.newBuilderString("YXGroupMsgForceDeleteEvent{success=");
        sb.append(success);
        sb.append(", deleteMsgId='");
        CommonUtils2.appendStrCharStr(sb, deleteMsgId, '\'', ", error='");
        return CommonUtils2.appendStringTwoChars(sb, error, '\'', '}');
    }
}
