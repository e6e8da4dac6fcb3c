package com.mivaro.mobile.mp.snview.sradio;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.mivaro.mobile.mp.snview.base.SBaseViewGroupManager;
import com.mivaro.mobile.mp.snview.sevent.EventUtil;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Manager for "SMPRadioGroup". Each click on the group sends onbindchange with the selected value,
 * then the click event.
 */
public class SRadioGroupManager extends SBaseViewGroupManager<SRadioGroup> {

    private static final String REACT_CLASS = "SMPRadioGroup";

    /**
     * Reads the value the clicked SRadio wrote just before performClick; it is null if nothing was
     * chosen yet. Sends {detail: {value}} plus the current target. Sends nothing if the tag is
     * missing.
     */
    private void handleSendEvent(View currentView) {
        SRadioGroup sRadioGroup = (SRadioGroup) currentView;
        Object sRadioGroupPropsObj = sRadioGroup.getTag();
        if (sRadioGroupPropsObj != null) {
            SRadioGroupProps sRadioGroupProps = (SRadioGroupProps) sRadioGroupPropsObj;
            String value = sRadioGroupProps.getValue();
            WritableMap detailObj = Arguments.createMap();
            detailObj.putString("value", value);

            WritableMap event = Arguments.createMap();
            event.putMap("detail", detailObj);
            EventUtil.putCurrentTarget(currentView, event);
            ((ReactContext) sRadioGroup.getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(
                    sRadioGroup.getId(),
                    "onbindchange",
                    event);
        }
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        Map<String, Object> map = super.getExportedCustomDirectEventTypeConstants();
        // Registers the direct event so JS can bind it under the same name.
        map.put("onbindchange", MapBuilder.of("registrationName", "onbindchange"));
        return map;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected SRadioGroup createViewInstance(ThemedReactContext reactContext) {
        SRadioGroup sRadioGroup = new SRadioGroup(reactContext);
        // Each group gets its own props, which hold the selected value.
        sRadioGroup.setTag(new SRadioGroupProps());
        return sRadioGroup;
    }

    @Override
    protected void addEventEmitters(final ThemedReactContext reactContext, final SRadioGroup view) {
        super.addEventEmitters(reactContext, view);
        // Fires for direct taps on the group and for performClick from a selected SRadio.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSendEvent(v);
                sendCliclEvent2Js(v);
            }
        });
    }

}
