package com.mivaro.mobile.mp.snview.base;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.textinput.ReactEditText;
import com.facebook.react.views.textinput.ReactTextInputManager;
import com.mivaro.mobile.mp.snview.sevent.SEventClickHelper;
import com.mivaro.mobile.mp.snview.sevent.SEventContants;
import com.mivaro.mobile.mp.util.SMPLog;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * implement manager which created view type is ReactEditText
 */
public class SBaseReactTextInputManager extends ReactTextInputManager {
    /**
     * Main-looper handler, so long-click posts run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Sends an STapEvent for the view's id. The view's context must be a ReactContext, or the cast
     * throws.
     */
    protected static final View.OnClickListener ON_TAP_LISTENER = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((ReactContext) view.getContext())
                    .getNativeModule(UIManagerModule.class)
                    .getEventDispatcher()
                    .dispatchEvent(
                            new STapEvent(
                                    view.getId()));
        }
    };

    @Nullable
    @Override
    public Map<String,Object> getExportedCustomDirectEventTypeConstants() {
        Map<String,Object> export = SEventContants.getEventsMapBuilder().build();
        // Superclass entries are added last, so on a duplicate event name they replace the SEvent
        // entry.
        Map<String,Object> superExport = super.getExportedCustomDirectEventTypeConstants();
        export.putAll(superExport);
        return export;
    }

    @ReactProp(name = "bindEventNames")
    public void setJSEventNames(View view,ReadableArray array) {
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

    @ReactProp(name = "name")
    public void setViewNameTag(View view,String nameTag) {
        SBaseViewTag tag = null;
        // A tag of another type makes the cast throw. Here the exception is caught and logged, and
        // the name is left unset.
        try {
            tag = (SBaseViewTag)view.getTag();
        }catch (Exception e) {
            SMPLog.e(e.toString());
        }
        if (tag != null) {
            tag.setNameTag(nameTag);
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
    protected void addEventEmitters(ThemedReactContext reactContext, ReactEditText view) {
        // Superclass emitters come first. The click listener is attached only when the view has a
        // tag.
        super.addEventEmitters(reactContext,view);
        SBaseViewTag tag = (SBaseViewTag)view.getTag();
        if (tag != null) {
            tag.setEventListener(new SEventClickHelper.SEventListener(view));
        }

        SEventClickHelper.setLongClick(mHandler,view);
    }
}
