package com.mivaro.mobile.yunxin.ui.service.im.event;

/**
 * 敏感词事件: the tip the server gave for the message.
 */
public class SensitiveMsgEvent extends MessageEvent {

    private String tips;

    public SensitiveMsgEvent() {
    }

    public SensitiveMsgEvent(MsgAction action, String msgId) {
        super(action, msgId);
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
