package com.mivaro.mobile.mp.snview.srefresh;

import android.support.v4.widget.SwipeRefreshLayout;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * The pull-down refresh around a page (SMPSwipeRefreshLayout). A pull by hand, or a start from
 * SPullRefreshModule, sends topRefresh to JS; JS ends it through the refreshing prop or
 * stopPullDownRefresh.
 */
public class SwipeRefreshLayoutManager extends ViewGroupManager<SMPSwipeRefreshLayout> {

    private static final String REACT_CLASS = "SMPSwipeRefreshLayout";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected SMPSwipeRefreshLayout createViewInstance(ThemedReactContext reactContext) {
        return new SMPSwipeRefreshLayout(reactContext);
    }

    @Override
    protected void addEventEmitters(final ThemedReactContext reactContext, final SMPSwipeRefreshLayout view) {
        view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher()
                        .dispatchEvent(new RefreshEvent(view.getId()));
            }
        });
    }

    @ReactProp(name = "enablePullDownRefresh", defaultBoolean = true)
    public void setEnablePullDownRefresh(SMPSwipeRefreshLayout view, boolean enable) {
        view.setEnablePullDownRefresh(enable);
        view.setEnabled(enable);
    }

    @ReactProp(name = "refreshing")
    public void setRefreshing(SMPSwipeRefreshLayout view, boolean refreshing) {
        view.setRefreshing(refreshing);
    }

    @ReactProp(name = "colors", customType = "ColorArray")
    public void setColors(SMPSwipeRefreshLayout view, @Nullable ReadableArray colors) {
        if (colors == null || colors.size() == 0) {
            return;
        }
        int[] values = new int[colors.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = colors.getInt(i);
        }
        view.setColorSchemeColors(values);
    }

    @ReactProp(name = "progressBackgroundColor", customType = "Color")
    public void setProgressBackgroundColor(SMPSwipeRefreshLayout view, @Nullable Integer color) {
        if (color != null) {
            view.setProgressBackgroundColorSchemeColor(color);
        }
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>of("topRefresh", MapBuilder.of("registrationName", "onRefresh"));
    }
}
