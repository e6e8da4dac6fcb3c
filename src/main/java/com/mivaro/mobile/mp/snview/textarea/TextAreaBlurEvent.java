package com.mivaro.mobile.mp.snview.textarea;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.mivaro.mobile.mp.snview.sevent.EventUtil;

/**
 * Blur event. Text and cursor are captured when the event is built, so edits made before dispatch
 * do not change what JS receives.
 */
class TextAreaBlurEvent extends Event<TextAreaBlurEvent> {

    public static final String EVENT_NAME = "onbindtextareablur";
    private TextArea view;
    private String value;
    private int cursor;

    public TextAreaBlurEvent(TextArea view) {
        super(view.getId());
        this.view = view;
        this.value = view.getText().toString();
        // Cursor offset at blur time; TextView reports -1 when there is no selection.
        this.cursor = view.getSelectionStart();
    }

    private WritableMap serializeEventData() {
        WritableMap event = Arguments.createMap();
        WritableMap detail = Arguments.createMap();
        detail.putString("value", value);
        detail.putInt("cursor", cursor);
        event.putMap("detail", detail);
        EventUtil.putCurrentTarget(view, event);
        return event;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    /**
     * Not merged with later events, so every blur reaches JS.
     */
    @Override
    public boolean canCoalesce() {
        return false;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
