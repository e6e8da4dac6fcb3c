package com.mivaro.mobile.mp.snview.textarea;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.mivaro.mobile.mp.snview.sevent.EventUtil;

/**
 * An edit of a textarea's text: the new text and the cursor after the edit.
 */
class TextAreaInputEvent extends Event<TextAreaInputEvent> {

    public static final String EVENT_NAME = "onbindtextareainput";
    private TextArea view;
    private String value;
    private int cursor;

    public TextAreaInputEvent(TextArea view) {
        super(view.getId());
        this.view = view;
        this.value = view.getText().toString();
        this.cursor = view.getSelectionStart();
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        WritableMap event = Arguments.createMap();
        WritableMap detail = Arguments.createMap();
        detail.putString("value", value);
        detail.putInt("cursor", cursor);
        event.putMap("detail", detail);
        EventUtil.putCurrentTarget(view, event);
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), event);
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
