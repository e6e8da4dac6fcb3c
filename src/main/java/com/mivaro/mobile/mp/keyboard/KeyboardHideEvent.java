package com.mivaro.mobile.mp.keyboard;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * This is sent to JS for one view with the payload {detail: {value}}.
 */
public class KeyboardHideEvent extends Event<KeyboardHideEvent> {
    public static final String EVENT_NAME = "onKeyboardHide";

    private String mValue;

    public KeyboardHideEvent(int viewId, String value) {
        super(viewId);
        mValue = value;
    }

    private WritableMap serializeEventData() {
        WritableMap event = Arguments.createMap();
        WritableMap detail = Arguments.createMap();
        detail.putString("value", this.mValue);
        event.putMap("detail", detail);
        return event;
    }

    @Override
    public boolean canCoalesce() {
        // Hide events are never merged, so each one reaches JS.
        return false;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // The view tag is the viewId given to the constructor.
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }
}
