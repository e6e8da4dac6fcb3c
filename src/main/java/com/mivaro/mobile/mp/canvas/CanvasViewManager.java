package com.mivaro.mobile.mp.canvas;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

/**
 * The SMPCanvas view. Each canvas registers itself under its canvasId prop, so that CanvasAPI's
 * drawing calls from JS can find it; it leaves the register when it is dropped or removed by id.
 */
public class CanvasViewManager extends SimpleViewManager<CanvasTextureView> {

    private static final String REACT_CLASS = "SMPCanvas";

    private static final Map<String, CanvasTextureView> canvasViews = new ConcurrentHashMap<>();

    public static CanvasTextureView getCanvasView(String canvasId) {
        return canvasId == null ? null : canvasViews.get(canvasId);
    }

    public static void removeCanvasView(String canvasId) {
        if (canvasId != null) {
            canvasViews.remove(canvasId);
        }
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected CanvasTextureView createViewInstance(ThemedReactContext reactContext) {
        return new CanvasTextureView(reactContext);
    }

    @ReactProp(name = "canvasId")
    public void setCanvasId(CanvasTextureView view, String canvasId) {
        canvasViews.values().remove(view);
        if (canvasId != null) {
            canvasViews.put(canvasId, view);
        }
    }

    @ReactProp(name = "backgroundColor", customType = "Color")
    public void setBackgroundColor(CanvasTextureView view, @Nullable Integer backgroundColor) {
        view.setBackgroundColor(backgroundColor);
    }

    @Override
    public void onDropViewInstance(CanvasTextureView view) {
        super.onDropViewInstance(view);
        canvasViews.values().remove(view);
    }

    @Override
    @Nullable
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>of("onCanvasReady", MapBuilder.of("registrationName", "onCanvasReady"));
    }
}
