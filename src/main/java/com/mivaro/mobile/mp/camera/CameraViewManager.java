package com.mivaro.mobile.mp.camera;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The camera component (SMPCamera): props devicePosition and flash; a camera that cannot be
 * opened sends onbinderror. The cameras are closed while the host is in the background.
 */
public class CameraViewManager extends SimpleViewManager<CameraView> implements LifecycleEventListener {

    private static final String REACT_CLASS = "SMPCamera";
    private static final String EVENT_ERROR = "onbinderror";

    private final Set<CameraView> views = Collections.newSetFromMap(new WeakHashMap<CameraView, Boolean>());

    public CameraViewManager(ReactApplicationContext reactContext) {
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected CameraView createViewInstance(ThemedReactContext reactContext) {
        CameraView view = new CameraView(reactContext);
        views.add(view);
        return view;
    }

    @ReactProp(name = "devicePosition")
    public void setDevicePosition(CameraView view, String position) {
        view.setDevicePosition(position);
    }

    @ReactProp(name = "flash")
    public void setFlash(CameraView view, String flash) {
        view.setFlash(flash);
    }

    @Override
    protected void onAfterUpdateTransaction(CameraView view) {
        super.onAfterUpdateTransaction(view);
        if (!view.openCamera()) {
            WritableMap detail = Arguments.createMap();
            detail.putString("errMsg", "camera:fail");
            WritableMap event = Arguments.createMap();
            event.putMap("detail", detail);
            ((ThemedReactContext) view.getContext()).getJSModule(RCTEventEmitter.class)
                    .receiveEvent(view.getId(), EVENT_ERROR, event);
        }
    }

    @Override
    public void onDropViewInstance(CameraView view) {
        super.onDropViewInstance(view);
        view.closeCamera();
        views.remove(view);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>of(EVENT_ERROR, MapBuilder.of("registrationName", EVENT_ERROR));
    }

    @Override
    public void onHostResume() {
        for (CameraView view : views) {
            view.onHostResume();
        }
    }

    @Override
    public void onHostPause() {
        for (CameraView view : views) {
            view.onHostPause();
        }
    }

    @Override
    public void onHostDestroy() {
        for (CameraView view : views) {
            view.closeCamera();
        }
    }
}
