package com.mivaro.mobile.mp.snview.sbutton;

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
import com.facebook.react.views.text.ReactTextShadowNode;
import com.facebook.react.views.text.ReactTextUpdate;
import com.facebook.react.views.text.TextInlineImageSpan;
import com.mivaro.mobile.mp.snview.base.SBaseReactTextAnchorViewManager;
import com.mivaro.mobile.mp.snview.sevent.SEventClickHelper;
import com.mivaro.mobile.mp.snview.sview.SViewProps;
import com.mivaro.mobile.mp.snview.sview.SViewTag;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Manager for "SMPButton". All hover props are stored in the SViewTag/SViewProps created in
 * createViewInstance, so every setter relies on that tag being present.
 */
public class SButtonManager extends SBaseReactTextAnchorViewManager<SButton, ReactTextShadowNode> {

    private static final String REACT_CLASS = "SMPButton";
    public static final String FORMTYPE_SUBMIT = "submit";
    public static final String FORMTYPE_RESET = "reset";

    public static final String ONHOVERSTATECHANGE = "onHoverStateChange";

    @ReactProp(name = "formType")
    public void setFormType(SButton view, String formType) {
        ((SViewTag)view.getTag()).getsViewProps().setFormType(formType);
    }

    @ReactProp(defaultBoolean = false, name = "plain")
    public void setPlain(SButton view, boolean plain) {
    }

    @ReactProp(name = "type")
    public void setType(SButton view, String type) {
        view.setType(type);
    }

    @ReactProp(defaultBoolean = false, name = "loading")
    public void setLoading(SButton view, boolean loading) {
    }


    @ReactProp(name = "title")
    public void setTitle(SButton view, String title) {
        view.setText(title);
    }

    @ReactProp(name = "hoverClass")
    public void setHoverClass(SButton view, ReadableMap hoverClass) {
        ((SViewTag)view.getTag()).getsViewProps().setHasHoverClass(true);
    }

    @ReactProp(defaultBoolean = false, name = "hoverStopPropagation")
    public void setHoverStopPropagation(SButton view, boolean hoverStopPropagation) {
        ((SViewTag)view.getTag()).getsViewProps().setHoverStopPropagation(hoverStopPropagation);
    }

    @ReactProp(defaultInt = 50, name = "hoverStartTime")
    public void setHoverStartTime(SButton view, int hoverStartTime) {
        ((SViewTag)view.getTag()).getsViewProps().setHoverStartTime(hoverStartTime);
    }

    /**
     * Used as the postDelayed delay in milliseconds when a long click shows the hover state.
     */
    @ReactProp(defaultInt = 400, name = "hoverStayTime")
    public void setHoverStayTime(SButton view, int hoverStayTime) {
        ((SViewTag)view.getTag()).getsViewProps().setHoverStayTime(hoverStayTime);
    }

    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, SButton view) {
        // super.addEventEmitters is not called. Click, long-click and long-click-runnable helpers
        // are stored on the tag, then wired through the shared main-thread handler.
        SViewTag tag = ((SViewTag) view.getTag());
        tag.setEventListener(new SEventClickHelper.SEventListener(view));
        tag.setListener(new SViewOnLongClickListener());
        tag.setSViewLongClickRunnable(new SEventClickHelper.SViewLongClickRunnable(view));
        SEventClickHelper.setLongClick(mHandler, view);
    }

    @Override
    public ReactTextShadowNode createShadowNodeInstance() {
        return new ReactTextShadowNode();
    }

    @Override
    public Class<ReactTextShadowNode> getShadowNodeClass() {
        return ReactTextShadowNode.class;
    }

    @Override
    public SButton createViewInstance(ThemedReactContext reactContext) {
        SButton button = new SButton(reactContext);
        SViewProps props = new SViewProps();
        props.setHoverStayTime(400);
        SViewTag tag = new SViewTag();
        tag.setsViewProps(props);
        button.setTag(tag);
        return button;
    }

    @Override
    protected void onAfterUpdateTransaction(SButton view) {
        super.onAfterUpdateTransaction(view);
        view.updateView();
    }
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public void updateExtraData(SButton view, Object extraData) {
        // extraData is expected to be a ReactTextUpdate, as produced by ReactTextShadowNode.
        ReactTextUpdate reactTextUpdate = (ReactTextUpdate) extraData;
        if (reactTextUpdate.containsImages()) {
            // Inline image spans are updated before the text is set on the view.
            TextInlineImageSpan.possiblyUpdateInlineImageSpans(
                    reactTextUpdate.getText(),
                    view);
        }
        view.setText((ReactTextUpdate) extraData);
    }

    /**
     * A single main-looper handler is shared by all buttons of this manager instance. It is used
     * for delayed hover-off events and long-click timing.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Sends {hoverState: open} to the view's React id. The view's context must be a ReactContext.
     */
    private void sendHoverStateMessage(View view, boolean open) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putBoolean("hoverState", open);
        ReactContext reactContext = (ReactContext) view.getContext();
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), ONHOVERSTATECHANGE, writableMap);
    }

    private class SViewOnLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(final View view) {
            final SViewProps props = ((SViewTag) view.getTag()).getsViewProps();
            // Without a hoverClass the long click is still consumed by returning true, but no
            // hover events are sent.
            if (!props.isHasHoverClass()) {
                return true;
            }
            sendHoverStateMessage(view, true);
            // With hoverStayTime 400, the off event fires 400 ms after the on event. Earlier
            // pending runnables are not removed, so repeated long clicks each schedule their own
            // off event.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendHoverStateMessage(view, false);
                }
            }, props.getHoverStayTime());
            return true;
        }
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        Map<String, Object> map = super.getExportedCustomDirectEventTypeConstants();
        // Registered in the direct "registrationName" form rather than the phased form.
        map.put(ONHOVERSTATECHANGE, MapBuilder.of("registrationName", ONHOVERSTATECHANGE));
        return map;
    }
}
