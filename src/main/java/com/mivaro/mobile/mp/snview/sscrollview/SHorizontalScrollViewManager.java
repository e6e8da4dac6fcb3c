package com.mivaro.mobile.mp.snview.sscrollview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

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
import com.facebook.react.views.scroll.ReactHorizontalScrollView;
import com.mivaro.mobile.mp.snview.base.SBaseReactHorizontalScrollViewManager;
import com.mivaro.mobile.mp.snview.base.SBaseViewTag;
import com.mivaro.mobile.mp.snview.base.STapEvent;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Description: ScrollView Manager
 */
public class SHorizontalScrollViewManager extends SBaseReactHorizontalScrollViewManager implements LifecycleEventListener {

    private static final String REACT_CLASS = "SMPHorizontalScrollView";
    public static final String BINDSCROLLTOLOWER = "onbindscrolltolower";
    public static final String BINDSCROLLTOUPPER = "onbindscrolltoupper";
    public static final String BINDSCROLL = "onbindscroll";

    /**
     * Command id 4 is exported as "back2Top" in getCommandsMap. Both values must stay paired.
     */
    private static final int COMMAND_BACK_TOP = 4;
    private static final String COMMAND_BACK_TOP_NAME = "back2Top";

    /**
     * First programmatic scroll waits 500 ms. scroll2Destination then cuts later delays to 500 /
     * 50 = 10 ms.
     */
    private static final int LOADING_DELAY = 500;

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * Used as msg.what for stop polling. Each poll message carries its view's last seen scrollX
     * in arg2.
     */
    private static int touchEventId = -9983761;

    /**
     * Polls once per frame. When scrollX equals the value seen on the previous poll, scrolling is
     * treated as stopped and reported once.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            View view = (View) msg.obj;
            int type = msg.arg1;
            if (msg.what == touchEventId) {
                int currentX = view.getScrollX();
                if (msg.arg2 == currentX) {//has stopped
                    handleStop(view, type);
                } else {
                    postStopCheck(view, type, currentX);
                }
            }
        }
    };

    private static void postStopCheck(final View view, final int type, final int lastX) {
        view.postOnAnimation(new Runnable() {
            @Override
            public void run() {
                handler.sendMessage(handler.obtainMessage(touchEventId, type, lastX, view));
            }
        });
    }

    /**
     * type 1 comes from the scrollLeft prop and 2 from scrollIntoView. The child's right and
     * bottom serve as scroll width and height.
     */
    private static void handleStop(Object object, int type) {
        HorizontalScrollView scrollView = (HorizontalScrollView) object;
        View childAt = scrollView.getChildAt(0);
        if (childAt == null) {
            return;
        }
        WritableMap detail = Arguments.createMap();
        detail.putDouble("scrollLeft", PixelUtil.toDIPFromPixel(scrollView.getScrollX()));
        detail.putDouble("scrollTop", PixelUtil.toDIPFromPixel(scrollView.getScrollY()));
        detail.putDouble("scrollHeight", PixelUtil.toDIPFromPixel(childAt.getBottom()));
        detail.putDouble("scrollWidth", PixelUtil.toDIPFromPixel(childAt.getRight()));
        detail.putDouble("deltaX", 0);
        detail.putDouble("deltaY", 0);
        WritableMap event = Arguments.createMap();
        event.putMap("detail", detail);
        if (type != 1) {
            event.putString("eventType", "scrollIntoView");
        } else {
            event.putString("eventType", "scrollLeft");
        }
        ((ReactContext) scrollView.getContext()).getJSModule(RCTEventEmitter.class)
                .receiveEvent(scrollView.getId(), BINDSCROLL, event);
    }

    @Override
    public ReactHorizontalScrollView createViewInstance(ThemedReactContext context) {
        SHorizontalScrollView scrollView = new SHorizontalScrollView(context);
        // Hides the scrollbar, fading edges and overscroll glow so no border or glow shows.
        scrollView.setHorizontalScrollBarEnabled(false);
        //去除边框
        scrollView.setHorizontalFadingEdgeEnabled(false);
        scrollView.setFadingEdgeLength(0);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        SScrollViewTag viewTag = new SScrollViewTag();
        viewTag.setScrollDelayTime(LOADING_DELAY);
        scrollView.setTag(viewTag);
        // Registered per created view. onHostDestroy then drops all pending stop polls.
        context.addLifecycleEventListener(this);
        return scrollView;
    }

    @Override
    public void receiveCommand(ReactHorizontalScrollView root, int commandId, @Nullable ReadableArray args) {
        switch (commandId) {
            case COMMAND_BACK_TOP:
                Assertions.assertNotNull(this);
                Assertions.assertNotNull(root);
                autoBackTop(root);
                break;
            default:
                super.receiveCommand(root, commandId, args);
        }
    }

    @Override
    public void onHostResume() {
        // ignored
    }

    @Override
    public void onHostPause() {
        // ignored
    }

    @Override
    public void onHostDestroy() {
        if (handler != null) {
            // The handler is static, so this clears pending polls for every view, not just one.
            handler.removeCallbacksAndMessages(null);
        }
    }

    protected static final View.OnClickListener ON_TAP_LISTENER = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ReactContext reactContext = (ReactContext) v.getContext();
            reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(new STapEvent(v.getId()));
        }
    };

    @ReactProp(name = "name")
    public void setViewNameTag(View view, String name) {
        SBaseViewTag tag = (SBaseViewTag) view.getTag();

        if (tag != null) {
            tag.setNameTag(name);
        }
    }


    @ReactProp(name = "scrollTop")
    public void setScrollTop(SHorizontalScrollView view, final int scrollTop) {

    }

    /**
     * Stores the target. It scrolls now if rendering is done; otherwise it retries after the tag's
     * scroll delay.
     */
    @ReactProp(name = "scrollLeft")
    public void setScrollLeft(SHorizontalScrollView view, final int scrollLeft) {
        SScrollViewTag viewTag = (SScrollViewTag) view.getTag();
        viewTag.setPositionX(scrollLeft);
        if (viewTag.isJsRenderOver()) {
            afterJsRenderOver(view);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    afterJsRenderOver(view);
                }
            }, viewTag.getScrollDelayTime());
        }
    }

    /**
     * When a non-empty scrollIntoView id is set, it wins over scrollLeft in afterJsRenderOver.
     */
    @ReactProp(name = "scrollIntoView")
    public void setScrollIntoView(SHorizontalScrollView view, final String childId) {
        SScrollViewTag viewTag = (SScrollViewTag) view.getTag();
        viewTag.setDesChildViewId(childId);
        if (viewTag.isJsRenderOver()) {
            afterJsRenderOver(view);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    afterJsRenderOver(view);
                }
            }, viewTag.getScrollDelayTime());
        }
    }

    @Override
    public void afterJsRenderOver(ReactHorizontalScrollView view) {
        super.afterJsRenderOver(view);
        //disable HorizontalScrollbar and FadingEdge
        view.setHorizontalScrollBarEnabled(false);
        //去除边框
        view.setHorizontalFadingEdgeEnabled(false);
        SScrollViewTag viewTag = (SScrollViewTag) view.getTag();
        final String desChildId = viewTag.getDesChildViewId();
        // An empty or null id falls back to the stored positionX.
        if (!TextUtils.isEmpty(desChildId)) {
            View desChild = recycleFindTargetView(view, desChildId);
            if (null != desChild) {
                int[] location = measureLayout(desChild, view);
                int x = location[0];
                // Hidden or gone views are never scrolled.
                if (view.getVisibility() == View.VISIBLE) {
                    scroll2Destination((SHorizontalScrollView) view, x, 2);
                }
            }
        } else {
            int x = Math.round(PixelUtil.toPixelFromDIP(viewTag.getPositionX()));
            if (view.getVisibility() == View.VISIBLE) {
                scroll2Destination((SHorizontalScrollView) view, x, 1);
            }
        }
    }

    /**
     * Depth-first, pre-order search by native id. Returns the first match, including the view
     * itself, or null.
     */
    private View recycleFindTargetView(View view, String desChildId) {
        String tag = (String) view.getTag(com.mivaro.mobile.mp.R.id.view_tag_native_id);
        if (!TextUtils.isEmpty(tag) && tag.equals(desChildId)) {
            return view;
        } else {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childView = viewGroup.getChildAt(i);
                    View childrenView = recycleFindTargetView(childView, desChildId);
                    if (childrenView != null) {
                        return childrenView;
                    }
                }
            }
        }
        return null;
    }

    /**
     * position of view relative to ancestor, plus its width and height
     */
    private static int[] measureLayout(View view, View ancestor) {
        int[] location = new int[4];
        int offsetX = 0;
        int offsetY = 0;
        if (view != ancestor) {
            offsetX = Math.round(view.getLeft());
            offsetY = Math.round(view.getTop());
            View parentDom;
            if (view.getParent() instanceof View) {
                parentDom = (View) view.getParent();
            } else {
                parentDom = null;
            }
            while (parentDom != null && parentDom != ancestor) {
                offsetX += Math.round(parentDom.getLeft());
                offsetY += Math.round(parentDom.getTop());
                if (parentDom.getParent() instanceof View) {
                    parentDom = (View) parentDom.getParent();
                } else {
                    parentDom = null;
                }
            }
        }
        location[0] = offsetX;
        location[1] = offsetY;
        location[2] = view.getWidth();
        location[3] = view.getHeight();
        return location;
    }

    @ReactProp(defaultBoolean = false, name = "enableBackToTop")
    public void setEnableBackToTop(SHorizontalScrollView view, boolean autoBackTop) {
        SScrollViewTag viewTag = (SScrollViewTag) view.getTag();
        viewTag.setAutoBackTop(autoBackTop);
    }

    @ReactProp(defaultBoolean = false, name = "scrollWithAnimation")
    public void setScrollWithAnimation(SHorizontalScrollView view, boolean animation) {
        SScrollViewTag viewTag = (SScrollViewTag) view.getTag();
        viewTag.setUseScrollAnimation(animation);
    }

    /**
     * Default 50 is passed straight through as pixels.
     */
    @ReactProp(defaultInt = 50, name = "lowerThreshold")
    public void setLowerThreshold(SHorizontalScrollView view, int threshold) {
        view.setLowerThresholdDistance(threshold);
    }

    @ReactProp(defaultInt = 50, name = "upperThreshold")
    public void setUpperThreshold(SHorizontalScrollView view, int threshold) {
        view.setUpperThresholdDistance(threshold);
    }

    private void autoBackTop(ReactHorizontalScrollView view) {
        SScrollViewTag viewTag = (SScrollViewTag) view.getTag();
        if (!viewTag.isAutoBackTop()) {
            return;
        }
        if (viewTag.isUseScrollAnimation()) {
            view.smoothScrollTo(0, 0);
        } else {
            view.scrollTo(0, 0);
        }
    }

    /**
     * Scrolls after the tag's delay, then starts per-frame stop polling that emits onbindscroll with
     * this type.
     */
    private void scroll2Destination(final SHorizontalScrollView view, final int desX, final int type) {
        final SScrollViewTag sScrollViewTag = (SScrollViewTag) view.getTag();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sScrollViewTag.isUseScrollAnimation()) {
                    view.smoothScrollTo(desX, 0);
                } else {
                    view.scrollTo(desX, 0);
                }
                handler.removeMessages(touchEventId, view);
                postStopCheck(view, type, Integer.MIN_VALUE);
                sScrollViewTag.setJsRenderOver(false);
                // Later scrolls on this view wait 10 ms instead of 500.
                sScrollViewTag.setScrollDelayTime(LOADING_DELAY / 50);
            }
        }, sScrollViewTag.getScrollDelayTime());
    }

    @Override
    @Nullable
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of(
                COMMAND_BACK_TOP_NAME,
                COMMAND_BACK_TOP);
    }

    @Override
    @Nullable
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Adds three direct events to the base map. registrationName equals the event name, so JS
        // props use the same strings.
        Map<String, Object> export = super.getExportedCustomDirectEventTypeConstants();
        export.put(BINDSCROLLTOUPPER, MapBuilder.of("registrationName", BINDSCROLLTOUPPER));
        export.put(BINDSCROLLTOLOWER, MapBuilder.of("registrationName", BINDSCROLLTOLOWER));
        export.put(BINDSCROLL, MapBuilder.of("registrationName", BINDSCROLL));
        return export;
    }

}
