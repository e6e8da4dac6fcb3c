package com.mivaro.mobile.mp.snview.base;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.mivaro.mobile.mp.snview.sevent.SEventClickHelper;
import com.mivaro.mobile.mp.snview.sevent.SEventContants;
import com.mivaro.mobile.mp.util.SMPLog;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * description：使用SimpleViewManager的控件
 */

public abstract class SBaseSimpleViewManager<T extends View> extends SimpleViewManager<T> {

    /**
     * Main-thread handler passed to SEventClickHelper.setLongClick for every view this manager
     * sets up.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Long-click setup runs even when the view has no SBaseViewTag; the listener is stored only
     * when it has one.
     */
    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, T view) {
        super.addEventEmitters(reactContext, view);
        SBaseViewTag sBaseViewTag = (SBaseViewTag) view.getTag();
        if (sBaseViewTag != null) {
            sBaseViewTag.setEventListener(new SEventClickHelper.SEventListener(view));
        }
        SEventClickHelper.setLongClick(mHandler, view);
    }

    @Override
    @Nullable
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Builds a new map on each call, with the same event types as the other base managers.
        return SEventContants.getEventsMapBuilder().build();
    }


    @ReactProp(name = "bindEventNames")
    public void setJSEventNames(View view, ReadableArray array) {
        // This overload appends to the current list, so repeated updates add names instead of
        // replacing them.
        SBaseViewTag sBaseViewTag = (SBaseViewTag) view.getTag();
        if (sBaseViewTag != null) {
            sBaseViewTag.setEventList(array);
        }
    }

    /**
     * 小程序控件标签的tag属性值，JS->原生
     *
     * @param view
     * @param tag
     */
    @ReactProp(name = "tagName")
    public void setTagName(View view, String tag) {
        SBaseViewTag sBaseViewTag = (SBaseViewTag) view.getTag();
        if (sBaseViewTag != null) {
            sBaseViewTag.setTagName(tag);
        }
    }

    /**
     * 小程序控件name，JS->原生
     *
     * @param view
     * @param name
     */
    @ReactProp(name = "name")
    public void setViewNameTag(View view, String name) {
        SBaseViewTag sBaseViewTag = null;
        try {
            // Only this setter catches a failed cast. A tag of another type is logged and the name
            // dropped, while the other setters throw.
            sBaseViewTag = (SBaseViewTag) view.getTag();
        } catch (Exception e) {
            SMPLog.e(e.toString());
        }
        if (sBaseViewTag != null) {
            sBaseViewTag.setNameTag(name);
        }
    }

    /**
     * 小程序控件标签携带数据信息，JS->原生,或由tag下的dataset项传过来
     *
     * @param view
     * @param dataset
     */
    @ReactProp(name = "dataSet")
    public void setdataSet(View view, ReadableMap dataset) {
        SBaseViewTag sBaseViewTag = (SBaseViewTag) view.getTag();
        if (sBaseViewTag != null) {
            sBaseViewTag.setDataSet(dataset);
        }
    }

}
