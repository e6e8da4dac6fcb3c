package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * The content of a chat channel message, posted on the event bus with its type as the id.
 */
public class YXChannelEvent extends SuningEvent {

    public YXChannelEvent(int id, Object data) {
        super(id, data);
    }
}
