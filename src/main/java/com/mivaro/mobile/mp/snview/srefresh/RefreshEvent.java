package com.mivaro.mobile.mp.snview.srefresh;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class RefreshEvent extends Event<com.facebook.react.views.swiperefresh.RefreshEvent> {

    protected RefreshEvent(int viewTag) {
        super(viewTag);
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // The event carries no payload, so JS receives only the view tag and the event name.
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), null);
    }

    @Override
    public String getEventName() {
        return "topRefresh";
    }
}
