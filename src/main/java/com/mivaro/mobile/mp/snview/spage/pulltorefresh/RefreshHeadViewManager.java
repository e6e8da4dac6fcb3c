package com.mivaro.mobile.mp.snview.spage.pulltorefresh;

import android.text.TextUtils;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * The head shown above a page while it is pulled down, in the page's backgroundColor ("#rrggbb").
 */
public class RefreshHeadViewManager extends ViewGroupManager<RefreshHeadView> {

    private static final String REACT_CLASS = "SMPRefreshHeadView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected RefreshHeadView createViewInstance(ThemedReactContext reactContext) {
        return new RefreshHeadView(reactContext);
    }

    /**
     * A colour Color.parseColor cannot read throws, and JS gets the error.
     */
    @ReactProp(name = "backgroundColor")
    public void setHeadBackgroundColor(RefreshHeadView view, String color) {
        if (!TextUtils.isEmpty(color)) {
            view.setHeadBackgroundColor(color);
        }
    }
}
