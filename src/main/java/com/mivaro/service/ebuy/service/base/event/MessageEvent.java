package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class MessageEvent extends SuningEvent {
    public String numText;
    public static final int TYPE_SHOW_NONE = 0;
    public static final int TYPE_SHOW_POINT = 1;
    public static final int TYPE_SHOW_NUM = 2;

    /**
     * The constructors leave numText in different states: null from the no-argument one, "" from
     * the one-argument one, and as given otherwise.
     */
    public int messageType = TYPE_SHOW_NONE;

    public MessageEvent() {
    }

    public MessageEvent(int messageType) {
        this(messageType, "");
    }

    public MessageEvent(int messageType, String numText) {
        this.messageType = messageType;
        this.numText = numText;
    }
}
