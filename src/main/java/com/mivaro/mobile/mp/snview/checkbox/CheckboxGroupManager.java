package com.mivaro.mobile.mp.snview.checkbox;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.mivaro.mobile.mp.snview.base.SBaseViewGroupManager;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class CheckboxGroupManager extends SBaseViewGroupManager<CheckboxGroup> {
    private static final String REACT_CLASS = "SMPCheckboxGroup";

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // The base class may return null, so a new map is made in that case.
        Map<String, Object> eventMap = super.getExportedCustomBubblingEventTypeConstants();
        if (eventMap == null) {
            eventMap = new HashMap<>();
        }
        // Registers onbindchange as a bubbling event whose JS handler prop is also named
        // onbindchange.
        eventMap.put(
                "onbindchange",
                MapBuilder.of(
                        "phasedRegistrationNames",
                        MapBuilder.of("bubbled", "onbindchange")));
        return eventMap;
    }

    @Override
    protected CheckboxGroup createViewInstance(ThemedReactContext reactContext) {
        return new CheckboxGroup(reactContext);
    }

    @Override
    protected void addEventEmitters(final ThemedReactContext reactContext, final CheckboxGroup checkboxGroup) {
        super.addEventEmitters(reactContext, checkboxGroup);
        // Expects args[0] to be a Boolean checked state and args[1] a String value, as
        // CheckboxManager passes them. A null Boolean would fail on unboxing.
        checkboxGroup.setOnBindChangedCallback(new Callback() {
            @Override
            public void invoke(Object... args) {
                // The list is updated before the payload is built, so the event already includes
                // this change.
                checkboxGroup.checkChange((Boolean) args[0], (String) args[1]);
                WritableMap params = Arguments.createMap();
                params.putArray("value", checkboxGroup.checkedValues());

                // The event shape is {detail: {value: [...]}}.
                WritableMap wholeEventParams = Arguments.createMap();
                wholeEventParams.putMap("detail", params);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                        checkboxGroup.getId(),
                        "onbindchange",
                        wholeEventParams);
            }
        });
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
