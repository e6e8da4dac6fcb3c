package com.mivaro.mobile.mp.snview.sview;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.ReactViewGroup;
import com.mivaro.mobile.mp.snview.base.SBaseReactViewManager;
import com.mivaro.mobile.mp.snview.sevent.SEventClickHelper;

import java.util.Map;

/**
 * 封装view组件
 */
public class SViewManager extends SBaseReactViewManager {
    public static final String ONHOVERSTATECHANGE = "onHoverStateChange";
    private static final String REACT_CLASS          = "SMPView";
    private static final String EVENT_NAME_ONCLICK         = "onClick";
    /**
     * Bound to the main looper so the delayed hover reset runs on the UI thread. One handler is
     * shared by every view this manager creates.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper());



    /**
     * Assumes the view's context is a ReactContext. JS receives onHoverStateChange with a boolean
     * hoverState for this view's id.
     */
    private void sendHoverStateMessage(final View view,boolean stateisShow) {
        WritableMap event = Arguments.createMap();
        event.putBoolean("hoverState", stateisShow);
        ((ReactContext) view.getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(),
                ONHOVERSTATECHANGE, event);
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Adds to the base class's event map. The key must match the name passed to receiveEvent,
        // or JS never gets the hover event.
        Map<String, Object> map =super.getExportedCustomDirectEventTypeConstants();
        map.put(ONHOVERSTATECHANGE, MapBuilder.of("registrationName", ONHOVERSTATECHANGE));
        return map;
    }

    @ReactProp(name = "clipChildren",defaultBoolean = true)
    public void setClipChildren(SReactViewGroup sReactViewGroup, boolean clipChildren) {
        sReactViewGroup.setClipChildren(clipChildren);
    }

    @ReactProp(name = "hoverClass")
    public  void  setHoverClass(SReactViewGroup sReactViewGroup, ReadableMap readableMap) {
        // The map's contents are never read. Any call, even one with null, turns hover on.
        SViewTag sViewTag= (SViewTag) sReactViewGroup.getTag();
        sViewTag.getsViewProps().setHasHoverClass(true);
    }

    @ReactProp(name = "hoverStartTime",defaultInt = 50)
    public  void  setHoverStartTime(SReactViewGroup sReactViewGroup, int hoverStartTime) {
        SViewTag sViewTag= (SViewTag) sReactViewGroup.getTag();
        sViewTag.getsViewProps().setHoverStartTime(hoverStartTime);
    }

    @ReactProp(name = "hoverStayTime",defaultInt = 400)
    public  void  setHoverStayTime(SReactViewGroup sReactViewGroup, int hoverStayTime) {
        SViewTag sViewTag= (SViewTag) sReactViewGroup.getTag();
        sViewTag.getsViewProps().setHoverStayTime(hoverStayTime);
    }

    @ReactProp(name = "hoverStopPropagation",defaultBoolean = false)
    public  void  setHoverStopPropagation(SReactViewGroup sReactViewGroup, boolean hoverStopPropagation) {
        SViewTag sViewTag= (SViewTag) sReactViewGroup.getTag();
        sViewTag.getsViewProps().setHoverStopPropagation(hoverStopPropagation);
    }

    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, ReactViewGroup view) {

        // Relies on the SViewTag that createViewInstance installed, which runs before event
        // emitters are added.
        SViewTag viewTag = (SViewTag) view.getTag();
        viewTag.setEventListener(new SEventClickHelper.SEventListener(view));
        viewTag.setListener(new SViewOnLongClickListener());
        viewTag.setSViewLongClickRunnable(new SEventClickHelper.SViewLongClickRunnable(view));
        SEventClickHelper.setLongClick(mHandler,view);

    }

    @Override
    public SReactViewGroup createViewInstance(ThemedReactContext context) {

        SReactViewGroup sReactViewGroup = new SReactViewGroup(context);
        SViewProps sViewProps=new SViewProps();
        sViewProps.setHoverStayTime(400);
        SViewTag sViewTag = new SViewTag();
        sViewTag.setsViewProps(sViewProps);
        sReactViewGroup.setTag(sViewTag);

        return sReactViewGroup;

    }

    private class SViewOnLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(final View view) {
            SViewTag viewTag= (SViewTag) view.getTag();
            final SViewProps props = viewTag.getsViewProps();
            // Without hoverClass the long press is still consumed, but no hover event is sent.
            if(!props.isHasHoverClass()){
                return true;
            }
            // Hover turns on at once and off after hoverStayTime ms (400 by default). Each long
            // press schedules its own reset, and none is cancelled.
            sendHoverStateMessage(view,true);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendHoverStateMessage(view,false);
                }
            }, props.getHoverStayTime());
            return true;
        }
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

}
