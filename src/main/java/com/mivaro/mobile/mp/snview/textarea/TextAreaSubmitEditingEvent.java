package com.mivaro.mobile.mp.snview.textarea;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.mivaro.mobile.mp.snview.sevent.EventUtil;

/**
 * The confirm of a textarea, sent when editing ends. The text is taken when the event is built.
 */
class TextAreaSubmitEditingEvent extends Event<TextAreaSubmitEditingEvent> {

    public static final String EVENT_NAME = "onbindtextareaconfirm";
    private TextArea view;
    private String value;

    public TextAreaSubmitEditingEvent(TextArea view) {
        super(view.getId());
        this.view = view;
        this.value = view.getText().toString();
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        WritableMap event = Arguments.createMap();
        WritableMap detail = Arguments.createMap();
        detail.putString("value", value);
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
