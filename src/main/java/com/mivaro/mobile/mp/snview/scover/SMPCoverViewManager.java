package com.mivaro.mobile.mp.snview.scover;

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
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.snview.base.SBaseReactViewManager;
import com.mivaro.mobile.mp.snview.sevent.SEventClickHelper;
import com.mivaro.mobile.mp.snview.sview.SReactViewGroup;
import com.mivaro.mobile.mp.snview.sview.SViewProps;
import com.mivaro.mobile.mp.snview.sview.SViewTag;

import java.util.Map;

/**
 * Container view manager exposed as "SMPCoverView", adding click, long press and hover state
 * events.
 */
public class SMPCoverViewManager extends SBaseReactViewManager {

    public static final String REACT_CLASS = "SMPCoverView";
    public static final String ONHOVERSTATECHANGE = "onHoverStateChange";

    /**
     * Bound to the main looper, so long-press runnables and hover resets run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public SReactViewGroup createViewInstance(ThemedReactContext context) {
        SReactViewGroup rvg = new SReactViewGroup(context);

        SViewProps sViewProps = new SViewProps();
        sViewProps.setHoverStayTime(400);
        SViewTag sViewTag = new SViewTag();
        sViewTag.setsViewProps(sViewProps);

        rvg.setTag(R.id.tag_id, getName());
        rvg.setTag(sViewTag);
        return rvg;
    }

    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, ReactViewGroup view) {
        // The cast depends on createViewInstance having stored an SViewTag as the default tag.
        SViewTag sViewTag = (SViewTag) view.getTag();
        // Event Click
        SEventClickHelper.SEventListener onClicklistener = new SEventClickHelper.SEventListener(view);
        sViewTag.setEventListener(onClicklistener);

        View.OnLongClickListener listener = new SViewOnLongClickListener();
        sViewTag.setListener(listener);
        SEventClickHelper.SViewLongClickRunnable longClickRunnable = new SEventClickHelper.SViewLongClickRunnable(view);
        sViewTag.setSViewLongClickRunnable(longClickRunnable);
        SEventClickHelper.setLongClick(mHandler, view);
    }


    @ReactProp(name = "hoverClass")
    public void setHoverClass(SReactViewGroup view, ReadableMap hcp) {
        ((SViewTag) view.getTag()).getsViewProps().setHasHoverClass(true);
    }

    @ReactProp(defaultBoolean = false, name = "hoverStopPropagation")
    public void setHoverStopPropagation(SReactViewGroup view, boolean hsp) {
        ((SViewTag) view.getTag()).getsViewProps().setHoverStopPropagation(hsp);
    }

    /**
     * Milliseconds, used as the postDelayed delay that ends the hover state.
     */
    @ReactProp(defaultInt = 400, name = "hoverStayTime")
    public void setHoverStayTime(SReactViewGroup view, int t) {
        ((SViewTag) view.getTag()).getsViewProps().setHoverStayTime(t);
    }

    @ReactProp(defaultInt = 50, name = "hoverStartTime")
    public void setHoverStartTime(SReactViewGroup view, int t) {
        ((SViewTag) view.getTag()).getsViewProps().setHoverStartTime(t);
    }


    @ReactProp(defaultBoolean = true, name = "clipChildren") //android support
    public void setClipChildren(SReactViewGroup view, boolean clipChildren) {
        view.setClipChildren(clipChildren);
    }


    // On long press, reports the hover state as true and resets it after the hover stay time
    private class SViewOnLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(final View view) {
            final SViewProps sViewProps = ((SViewTag) view.getTag()).getsViewProps();
            // Without hoverClass no event is sent, but the long click is still consumed.
            if (!sViewProps.isHasHoverClass()) {
                return true;
            }
            sendHoverStateMessage(view, true);
            // With the default stay time, hoverState true is followed by false 400 ms later.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendHoverStateMessage(view, false);
                }
            }, sViewProps.getHoverStayTime());
            return true;
        }
    }

    private void sendHoverStateMessage(View view, boolean visibleState) {
        WritableMap visibleEvent = Arguments.createMap();
        visibleEvent.putBoolean("hoverState", visibleState);
        // The cast holds because views are created with a ThemedReactContext.
        ReactContext context = (ReactContext) view.getContext();
        int viewId = view.getId();
        context.getJSModule(RCTEventEmitter.class).receiveEvent(viewId, ONHOVERSTATECHANGE, visibleEvent);
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Extends the base class's event map so the base events stay registered.
        Map export = super.getExportedCustomDirectEventTypeConstants();
        export.put(ONHOVERSTATECHANGE, MapBuilder.of("registrationName", ONHOVERSTATECHANGE));
        return export;
    }
}
