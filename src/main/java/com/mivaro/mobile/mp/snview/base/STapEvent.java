package com.mivaro.mobile.mp.snview.base;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class STapEvent extends Event<STapEvent> {

    public STapEvent(int viewTag) {
        super(viewTag);
    }

    @Override
    public String getEventName() {
        return SConstants.BINDTAP;
    }

    @Override
    public short getCoalescingKey() {
        // Every tap gets key 0, so taps on one view cannot be told apart when events are
        // coalesced.
        return 0;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), this.serializeEventData());
    }

    private WritableMap serializeEventData() {
        WritableMap event = Arguments.createMap();
        // target holds the React view tag the event was created with.
        event.putInt("target", this.getViewTag());
        return event;
    }

}
