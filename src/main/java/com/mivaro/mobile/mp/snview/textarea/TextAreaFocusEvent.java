package com.mivaro.mobile.mp.snview.textarea;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.mivaro.mobile.mp.snview.sevent.EventUtil;

/**
 * Focus event carrying the current text and the keyboard height. The height is captured at
 * construction and converted when serialized.
 */
class TextAreaFocusEvent extends Event<TextAreaFocusEvent> {

    public static final String EVENT_NAME = "onbindtextareafocus";
    private TextArea view;
    private String value;
    private int height;

    public TextAreaFocusEvent(TextArea view, int keyboardHeight) {
        super(view.getId());
        this.view = view;
        this.value = view.getText().toString();
        this.height = keyboardHeight;
    }

    private WritableMap serializeEventData() {
        WritableMap event = Arguments.createMap();
        WritableMap detail = Arguments.createMap();
        detail.putString("value", value);
        // Keyboard height arrives in pixels and is sent in DIP. For example, 900 px at density 3
        // is sent as 300.
        detail.putDouble("height", PixelUtil.toDIPFromPixel(height));
        event.putMap("detail", detail);
        EventUtil.putCurrentTarget(view, event);
        return event;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    @Override
    public boolean canCoalesce() {
        return false;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
