package com.mivaro.mobile.mp.snview.spage.pulltorefresh;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * The loading dots in the pull-down head; backgroundTextStyle "light" or "dark" picks their
 * colour.
 */
public class RefreshProgressViewManager extends SimpleViewManager<RefreshProgressView> {

    private static final String REACT_CLASS = "SMPRefreshProgressView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected RefreshProgressView createViewInstance(ThemedReactContext reactContext) {
        return new RefreshProgressView(reactContext);
    }

    @ReactProp(name = "backgroundTextStyle")
    public void setBackgroundTextStyle(RefreshProgressView view, String style) {
        view.setHeadLoadingImage(style);
    }
}
