package com.mivaro.mobile.yunxin.ui.service.im.event;

/**
 * 消息撤回事件: whether the cancel succeeded, and the error when not.
 */
public class MsgCancelEvent extends MessageEvent {

    private boolean success;
    private String error;

    public MsgCancelEvent() {
    }

    public MsgCancelEvent(MsgAction action, String msgId) {
        super(action, msgId);
    }

    public MsgCancelEvent(MsgAction action, String msgId, boolean success) {
        super(action, msgId);
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
