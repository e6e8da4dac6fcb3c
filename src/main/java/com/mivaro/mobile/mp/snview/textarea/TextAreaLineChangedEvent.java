package com.mivaro.mobile.mp.snview.textarea;

import android.widget.EditText;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.mivaro.mobile.mp.snview.sevent.EventUtil;

/**
 * Line-change event. Height and line height are read from the view at construction, both in
 * pixels.
 */
public class TextAreaLineChangedEvent extends Event<TextAreaLineChangedEvent> {

    public static final String EVENT_NAME = "onbindtextarealinechange";
    private EditText view;
    private int height;
    private int lineHeight;
    private int lineCount;


    public TextAreaLineChangedEvent(EditText view, int lineCount) {
        super(view.getId());
        this.view = view;
        height = view.getHeight();
        this.lineCount = lineCount;
        lineHeight = view.getLineHeight();

    }

    private WritableMap serializeEventData() {
        WritableMap event = Arguments.createMap();
        WritableMap detail = Arguments.createMap();
        detail.putInt("height", height);
        detail.putInt("lineCount", lineCount);
        // heightRpx carries the same pixel value as height; no unit conversion is done here.
        detail.putInt("heightRpx", height);
        detail.putInt("lineHeight", lineHeight);
        event.putMap("detail", detail);

        EventUtil.putCurrentTarget(view, event);
        return event;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    /**
     * canCoalesce is not overridden here, unlike the focus and blur events, so the base Event
     * behaviour applies.
     */
    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

}
