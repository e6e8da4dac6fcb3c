package com.mivaro.mobile.mp.snview.base;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.scroll.ReactHorizontalScrollContainerView;
import com.facebook.react.views.scroll.ReactHorizontalScrollContainerViewManager;
import com.mivaro.mobile.mp.snview.sevent.SEventClickHelper;
import com.mivaro.mobile.mp.snview.sevent.SEventContants;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Manager for the horizontal scroll content container. It adds the SEvent event names, the
 * bindEventNames, tagName and dataSet props, and click and long-click handling. Border colors are
 * left to the superclass.
 */
public class SBaseReactHorizontalScrollContainerViewManager extends ReactHorizontalScrollContainerViewManager {
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public Map<String,Object> getExportedCustomDirectEventTypeConstants() {
        return SEventContants.getEventsMapBuilder().build();
    }

    @ReactProp(name = "bindEventNames")
    public void setJSEventNames(View view,ReadableArray array) {
        // A view without an SBaseViewTag ignores this prop. The same null check guards every prop
        // setter below.
        SBaseViewTag tag = (SBaseViewTag)view.getTag();
        if (tag != null) {
            tag.setEventList(array);
        }
    }

    @ReactProp(name = "tagName")
    public void setTagName(View view,String tagName) {
        SBaseViewTag tag = (SBaseViewTag)view.getTag();
        if (tag != null) {
            tag.setTagName(tagName);
        }
    }

    @ReactProp(name = "dataSet")
    public void setdataSet(View view,ReadableMap dataSet) {
        SBaseViewTag tag = (SBaseViewTag)view.getTag();
        if (tag != null) {
            tag.setDataSet(dataSet);
        }
    }
    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, ReactHorizontalScrollContainerView view) {
        // Superclass emitters are registered first. The long click is attached even when the view
        // has no tag, but the click listener needs one.
        super.addEventEmitters(reactContext,view);
        SBaseViewTag tag = (SBaseViewTag)view.getTag();
        if (tag != null) {
            tag.setEventListener(new SEventClickHelper.SEventListener(view));
        }

        SEventClickHelper.setLongClick(mHandler,view);
    }
}
