package com.mivaro.mobile.mp.snview.sform;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.view.ReactViewGroup;
import com.mivaro.mobile.mp.snview.base.SBaseReactViewManager;

import java.util.Map;

import javax.annotation.Nullable;

public class SFormViewManager extends SBaseReactViewManager {
    @Override
    public String getName() {
        return REACT_CLASS;
    }
    private static final String REACT_CLASS = "SMPForm";

    public static final String ONBINDSUBMIT = "onbindsubmit";
    public static final String ONBINDRESET = "onbindreset";

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Adds the two form events to the parent's map, so that map must be non-null and mutable.
        Map<String, Object> eventMap = super.getExportedCustomDirectEventTypeConstants();
        eventMap.put(ONBINDSUBMIT, MapBuilder.of("registrationName", ONBINDSUBMIT));
        eventMap.put(ONBINDRESET, MapBuilder.of("registrationName", ONBINDRESET));
        return eventMap;
    }

    @Override
    public ReactViewGroup createViewInstance(ThemedReactContext reactContext) {
        ReactViewGroup reactViewGroup = super.createViewInstance(reactContext);
        // Replaces the default tag so EventUtil finds an SBaseViewTag and the collected child
        // values stay on the view.
        SFormTag viewTag = new SFormTag();
        reactViewGroup.setTag(viewTag);
        return reactViewGroup;
    }
}
