package com.mivaro.mobile.mp.snview.sicon;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.mivaro.mobile.mp.snview.base.SBaseSimpleViewManager;

import javax.annotation.Nullable;

public class SIconManager extends SBaseSimpleViewManager<SIcon> {

    /**
     * Component name registered for the JS side.
     */
    private static final String REACT_CLASS = "SMPIcon";

    @ReactProp(name = "color", customType = "Color")
    public void setColor(final SIcon view, final Integer color) {
        view.setColor(color);
    }

    @ReactProp(name = "type")
    public void setType(SIcon view, @Nullable String type) {
        view.setIconType(type);
    }

    @Override
    protected SIcon createViewInstance(ThemedReactContext reactContext) {
        SIcon view = new SIcon(reactContext);
        view.setTag(new SIconProps());
        view.setClickable(true);
        return view;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * Setters only store values, so this redraws once after every prop in the batch is applied.
     */
    @Override
    protected void onAfterUpdateTransaction(SIcon view) {
        super.onAfterUpdateTransaction(view);
        view.invalidate();
    }
}
