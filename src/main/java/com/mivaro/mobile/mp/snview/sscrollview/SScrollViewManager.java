package com.mivaro.mobile.mp.snview.sscrollview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.scroll.ReactScrollView;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.snview.base.SBaseReactScrollViewManager;
import com.mivaro.mobile.mp.snview.base.SBaseViewTag;
import com.mivaro.mobile.mp.snview.base.STapEvent;
import com.mivaro.mobile.mp.util.SMPLog;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Manager for SMPScrollView. It applies scrollTop and scrollIntoView after a delay, then polls
 * until scrolling stops and reports onbindscroll.
 */
public class SScrollViewManager extends SBaseReactScrollViewManager implements LifecycleEventListener {
    public static final String BINDSCROLLTOLOWER = "onbindscrolltolower";
    public static final String BINDSCROLLTOUPPER = "onbindscrolltoupper";
    public static final String BINDSCROLL = "onbindscroll";
    private static final String REACT_CLASS = "SMPScrollView";
    private static final String COMMAND_BACK_TOP_NAME = "back2Top";
    private static final int COMMAND_BACK_TOP = 4;
    /**
     * Initial wait before scroll props are applied. After the first scroll2Destination it drops to
     * 10 ms.
     */
    private static final int LOADING_DELAY = 500;//默认界面加载时间

    protected static final View.OnClickListener ON_TAP_LISTENER = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ReactContext reactContext = (ReactContext) v.getContext();
            reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher()
                    .dispatchEvent(new STapEvent(v.getId()));

        }
    };

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public ReactScrollView createViewInstance(ThemedReactContext context) {
        SScrollView snScrollView = new SScrollView(context);
        snScrollView.setVerticalScrollBarEnabled(false);
        snScrollView.setScrollbarFadingEnabled(false);
        snScrollView.setFadingEdgeLength(0);
        snScrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        SScrollViewTag tag = new SScrollViewTag();
        tag.setScrollDelayTime(LOADING_DELAY);
        snScrollView.setTag(tag);
        context.addLifecycleEventListener(this);
        return snScrollView;
    }

    /**
     * Applied immediately if rendering is marked finished, otherwise after the tag's current
     * delay.
     */
    @ReactProp(name = "scrollTop")
    public void setScrollTop(final SScrollView view, int positionY) {
        SScrollViewTag tag = (SScrollViewTag) view.getTag();
        tag.setPositionY(positionY);
        tag.setHasScrollTop(true);
        if (tag.isJsRenderOver()) {
            afterJsRenderOver(view);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    afterJsRenderOver(view);
                }
            }, tag.getScrollDelayTime());
        }
    }

    @ReactProp(name = "scrollLeft")
    public void setScrollLeft(final SScrollView view, int scrollLeft) {

    }


    /**
     * If this id is set, afterJsRenderOver uses it instead of scrollTop.
     */
    @ReactProp(name = "scrollIntoView")
    public void setScrollIntoView(final SScrollView view, String desChildViewId) {
        if (SMPLog.logEnabled) {SMPLog.i("SScrollViewManager", "setScrollIntoView desChildViewId=" + desChildViewId);}
        SScrollViewTag tag = (SScrollViewTag) view.getTag();
        tag.setDesChildViewId(desChildViewId);
        if (tag.isJsRenderOver()) {
            afterJsRenderOver(view);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    afterJsRenderOver(view);
                }
            }, tag.getScrollDelayTime());
        }
    }

    @ReactProp(name = "name")
    public void setViewNameTag(View view, String nameId) {
        SBaseViewTag tag = (SBaseViewTag) view.getTag();
        if (tag != null) {
            tag.setNameTag(nameId);
        }

    }

    @ReactProp(defaultBoolean = false, name = "scrollWithAnimation")
    public void setScrollWithAnimation(SScrollView view, boolean withAnimation) {
        SScrollViewTag tag = (SScrollViewTag) view.getTag();
        tag.setUseScrollAnimation(withAnimation);
    }

    /**
     * Threshold values are passed through unconverted and compared with pixel scroll offsets.
     */
    @ReactProp(defaultInt = 50, name = "upperThreshold")
    public void setUpperThreshold(SScrollView view, int threshold) {
        view.setUpperThresholdDistance(threshold);
    }

    @ReactProp(defaultInt = 50, name = "lowerThreshold")
    public void setLowerThreshold(SScrollView view, int threshold) {
        view.setLowerThresholdDistance(threshold);
    }

    @ReactProp(defaultBoolean = false, name = "enableBackToTop")
    public void setEnableBackToTop(SScrollView view, boolean returnTop) {
        SScrollViewTag tag = (SScrollViewTag) view.getTag();
        tag.setAutoBackTop(returnTop);
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    /**
     * The handler is static, so this clears pending polls for every scroll view, not just this
     * host's.
     */
    @Override
    public void onHostDestroy() {
        //页面销毁时移除handler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Does nothing unless enableBackToTop is set.
     */
    private void autoBackTop(ReactScrollView scrollView) {
        SScrollViewTag tag = (SScrollViewTag) scrollView.getTag();
        if (tag.isAutoBackTop()) {
            if (tag.isUseScrollAnimation()) {
                scrollView.smoothScrollTo(0, 0);
            } else {
                scrollView.scrollTo(0, 0);
            }
        }
    }

    @Override
    public @Nullable
    Map<String, Integer> getCommandsMap() {
        Map<String, Integer> commandsMap = super.getCommandsMap();
        // The map from super is extended in place.
        commandsMap.put(COMMAND_BACK_TOP_NAME, COMMAND_BACK_TOP);
        return commandsMap;
    }

    @Override
    public void receiveCommand(ReactScrollView scrollView, int commandId, @Nullable ReadableArray args) {
        switch (commandId) {
            case COMMAND_BACK_TOP:
                Assertions.assertNotNull(this);
                Assertions.assertNotNull(scrollView);
                autoBackTop(scrollView);
                break;
            default:
                super.receiveCommand(scrollView, commandId, args);
                break;
        }
    }

    @Override
    public @Nullable
    Map<String, Object> getExportedViewConstants() {
        Map<String, Object> hashMap = super.getExportedViewConstants();
        return hashMap;
    }

    @Override
    public @Nullable
    Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        Map<String, Object> eventTypeConstants = super.getExportedCustomDirectEventTypeConstants();
        eventTypeConstants.put(BINDSCROLLTOUPPER, MapBuilder.of("registrationName", BINDSCROLLTOUPPER));
        eventTypeConstants.put(BINDSCROLLTOLOWER, MapBuilder.of("registrationName", BINDSCROLLTOLOWER));
        eventTypeConstants.put(BINDSCROLL, MapBuilder.of("registrationName", BINDSCROLL));
        return eventTypeConstants;
    }

    // 轮询滚动位置，位置不再变化时发送 onbindscroll
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        // Polls once per frame. When scrollY equals the previous sample, scrolling is treated as
        // stopped and handleStop fires once.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            View view = (View) msg.obj;
            int type = msg.arg1;
            if (msg.what == touchEventId) {
                // Each message carries its own view's previous sample in arg2.
                int currentY = view.getScrollY();
                if (msg.arg2 == currentY) {
                    handleStop(view, type);
                } else {
                    postStopCheck(view, type, currentY);
                }
            }
        }
    };
    /**
     * Message code that marks the stop-polling messages.
     */
    private static int touchEventId = -9983761;

    /**
     * type 1 means the scroll came from scrollTop; any other value is reported as scrollIntoView.
     * Deltas are always 0.
     */
    private static void handleStop(Object view, int type) {
        ScrollView scrollView = (ScrollView) view;
        View childView = scrollView.getChildAt(0);
        if (childView == null) {return;}

        WritableMap attrs = Arguments.createMap();
        attrs.putDouble("scrollLeft", PixelUtil.toDIPFromPixel(scrollView.getScrollX()));
        attrs.putDouble("scrollTop", PixelUtil.toDIPFromPixel(scrollView.getScrollY()));
        attrs.putDouble("scrollHeight", PixelUtil.toDIPFromPixel(childView.getBottom()));
        attrs.putDouble("scrollWidth", PixelUtil.toDIPFromPixel(childView.getRight()));
        attrs.putDouble("deltaX", PixelUtil.toDIPFromPixel(0));
        attrs.putDouble("deltaY", PixelUtil.toDIPFromPixel(0));
        WritableMap param = Arguments.createMap();
        param.putMap("detail", attrs);

        String eventTypeStr = "";
        if (type == 1) { //来源于scrollTop
            eventTypeStr = "scrollTop";
        } else {
            eventTypeStr = "scrollIntoView";
        }

        param.putString("eventType", eventTypeStr);
        ReactContext context = (ReactContext) scrollView.getContext();
        context.getJSModule(RCTEventEmitter.class).receiveEvent(scrollView.getId(), BINDSCROLL, param);
    }

    private static void postStopCheck(final View view, final int type, final int lastY) {
        view.postOnAnimation(new Runnable() {
            @Override
            public void run() {
                handler.sendMessage(handler.obtainMessage(touchEventId, type, lastY, view));
            }
        });
    }

    /**
     * Adds left and top up the parent chain until the ancestor, which is excluded, giving the
     * offset in the ancestor's scroll coordinates. For example, a child at top 30 inside a
     * container at top 200 gives y = 230. If the ancestor is not in the chain, the sum runs to the
     * root. Result is x, y, width, height.
     */
    private static int[] measureLayout(View view, View ancestor) {
        int[] position = new int[4];
        int x = 0;
        int y = 0;
        if (view != ancestor) {
            x = Math.round(view.getLeft());
            y = Math.round(view.getTop());
            View currentView = null;
            if (view.getParent() instanceof View) {
                currentView = (View) view.getParent();
            }
            while (currentView != null && currentView != ancestor) {
                x += Math.round(currentView.getLeft());
                y += Math.round(currentView.getTop());
                if (currentView.getParent() instanceof View) {
                    currentView = (View) currentView.getParent();
                } else {
                    currentView = null;
                }
            }
        }
        position[0] = x;
        position[1] = y;
        position[2] = view.getWidth();
        position[3] = view.getHeight();
        return position;
    }

    /**
     * Depth-first search; returns the first view in pre-order whose native id matches.
     */
    private View recycleFindTargetView(View parentView, String targetNativeId) {
        String nativeId = (String) parentView.getTag(R.id.view_tag_native_id);
        if (!TextUtils.isEmpty(nativeId) && nativeId.equals(targetNativeId)) {
            return parentView;
        }
        if (parentView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) parentView;
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);
                View target = recycleFindTargetView(childView, targetNativeId);
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    @Override
    public void afterJsRenderOver(final ReactScrollView view) {
        super.afterJsRenderOver(view);
        view.setVerticalScrollBarEnabled(false);
        view.setScrollbarFadingEnabled(false);
        SScrollViewTag tag = (SScrollViewTag) view.getTag();
        String desChildViewId = tag.getDesChildViewId();
        if (!TextUtils.isEmpty(desChildViewId)) {
            View destChild = recycleFindTargetView(view, desChildViewId);
            if (destChild != null) {
                int[] coordinates = measureLayout(destChild, view);
                int positionY = coordinates[1];
                if (view.getVisibility() == View.VISIBLE) {
                    scroll2Destination((SScrollView) view, positionY, 2);
                }
            }
        } else if (tag.isHasScrollTop()) {
            int positionY = Math.round(PixelUtil.toPixelFromDIP(tag.getPositionY()));
            if (view.getVisibility() == View.VISIBLE) {
                scroll2Destination((SScrollView) view, positionY, 1);
            }
        }
    }

    /**
     * Waits the tag's delay, scrolls, then starts stop-polling. Afterwards it marks rendering
     * unfinished and sets a 10 ms delay, so later prop updates take the short delayed path.
     */
    private void scroll2Destination(final SScrollView view, final int desY, final int type) {
        if (SMPLog.logEnabled) {SMPLog.i("SScrollViewManager", "scroll2Destination desY=" + desY + " type=" + type);}
        final SScrollViewTag tag1 = (SScrollViewTag) view.getTag();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tag1.isUseScrollAnimation()) {
                    view.smoothScrollTo(0, desY);
                } else {
                    view.scrollTo(0, desY);
                }
                postStopCheck(view, type, Integer.MIN_VALUE);
                tag1.setJsRenderOver(false);
                tag1.setScrollDelayTime(10);
            }
        }, tag1.getScrollDelayTime());
    }

}
