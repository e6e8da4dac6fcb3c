package com.mivaro.mobile.mp.snview.spage;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;
import android.widget.ScrollView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.scroll.FpsListener;
import com.mivaro.mobile.mp.snview.sscrollview.SScrollView;

import java.lang.reflect.Field;

import javax.annotation.Nullable;

/**
 * page布局
 */

public class SPage extends SScrollView {
    /* Keep track of the scroller for the parent ScrollView since
     * it is a private variable. */
    @Nullable
    private final OverScroller mScroller;
    private ReactContext context;
    private boolean enablePullDownRefresh;
    private boolean isRefreshing;
    /* Reflection fields to access the scroller since we can't access them in any
     * other way. */
    @Nullable
    private static Field sScrollerField;
    /**
     * Shared by all instances, so the reflective lookup of mScroller is tried at most once per
     * process. After a failed lookup, sScrollerField stays null for good.
     */
    private static boolean sTriedToGetScrollerField = false;
    private long lastEventTimeScroll;
    private long lastEventTimeToLower;
    private boolean mDisableScroll = false;
    private int onReachBottomDistance = 0;
    private int lastBottom = 0;
    private boolean needSendRechbottomEvent = true;

    public SPage(ReactContext context, @Nullable FpsListener fpsListener) {
        super(context, fpsListener);
        this.context = context;
        // May be null if the field was not found or did not hold an OverScroller; getScroller()
        // retries in that case.
        mScroller = getOverScrollerFromParent();
    }

    /**
     * 从Parent控件中反射出mScroller
     *
     * @return 反射得到的OverScroller
     */
    @Nullable
    private OverScroller getOverScrollerFromParent() {
        OverScroller scroller = null;

        if (!sTriedToGetScrollerField) {
            sTriedToGetScrollerField = true;
            try {
                sScrollerField = ScrollView.class.getDeclaredField("mScroller");
                sScrollerField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                // Failed to get the scroller field.
            }
        }

        if (sScrollerField != null) {
            try {
                Object scrollerValue = sScrollerField.get(this);
                if (scrollerValue instanceof OverScroller) {
                    scroller = (OverScroller) scrollerValue;
                }
            } catch (IllegalAccessException e) {
                // An inaccessible field fails construction with an unchecked exception, while a
                // missing field only yields a null scroller.
                throw new RuntimeException("Failed to get mScroller from ScrollView!", e);
            }
        }

        return scroller;
    }

    public SPage(ReactContext context) {
        super(context);
        this.context = context;
        mScroller = getOverScrollerFromParent();
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // Returning 0 keeps the page from auto-scrolling to bring a focused child on screen.
        return 0;
    }

    /**
     * Left empty so the generic scroll-view handling does nothing for a page.
     */
    @Override
    protected void doSScrollViewBusiness(int l, int t, int oldl, int oldt) {

    }

    @Override
    protected void doSPageBussiness(int l, int t, int oldl, int oldt) {
        super.doSPageBussiness(l, t, oldl, oldt);
        View child = getChildAt(0);
        if (null == child) {
            return;
        }
        //触底事件
        int height = getHeight();
        // Pixels still left between the bottom of the visible area and the bottom of the content.
        int deltaY = child.getBottom() - (getScrollY() + height);
        //距底部在onReachBottomDistance上下50范围内时触发触底事件
        if(deltaY <= onReachBottomDistance + 50){
           int finalKey;
            if(onReachBottomDistance - 50 > 0){
                finalKey = onReachBottomDistance - 50;
            }else{
                finalKey = 0;
            }
            if(deltaY >= finalKey) {
                // Fires once per entry into the window; scrolling out of it on either side re-arms
                // the flag.
                if (needSendRechbottomEvent) {
                    needSendRechbottomEvent = false;
                    // Same content bottom as the last trigger means no new content was loaded, so
                    // the gap is 1000 ms instead of 100 ms.
                    if (lastBottom == child.getBottom()) {
                        sendEvent(lastEventTimeToLower, "onReachBottom", 1000, getScrollX(), getScrollY(), child.getBottom(), child.getRight(), l - oldl, t - oldt);
                    } else {
                        sendEvent(lastEventTimeToLower, "onReachBottom", 100, getScrollX(), getScrollY(), child.getBottom(), child.getRight(), l - oldl, t - oldt);
                    }
                    lastBottom = child.getBottom();
                    // Recorded even when sendEvent dropped the event, so a suppressed event still
                    // restarts the throttle.
                    lastEventTimeToLower = System.currentTimeMillis();
                }
            }else{needSendRechbottomEvent = true;}
        }else{needSendRechbottomEvent = true;}

        // Updated only when an event goes out, so onPageScroll is sent at most once every 10 ms.
        if (System.currentTimeMillis() - lastEventTimeScroll >= 10) {
            sendEvent(lastEventTimeScroll, "onPageScroll", 10, getScrollX(), getScrollY(), child.getBottom(), child.getRight(), l - oldl, t - oldt);
            lastEventTimeScroll = System.currentTimeMillis();
        }
    }

    /**
     * height and width receive the child's bottom and right edges. Every value is sent to JS in
     * DIP, not pixels.
     */
    private void sendEvent(long systemTime, String function, int timeGap, int x, int y, int height, int width, int deltaX, int deltaY) {
        // 距上次发送不足timeGap毫秒时不发送
        if (System.currentTimeMillis() - systemTime < timeGap) {
            return;
        }

        WritableMap map = Arguments.createMap();
        map.putDouble("scrollLeft", PixelUtil.toDIPFromPixel(x));
        map.putDouble("scrollTop", PixelUtil.toDIPFromPixel(y));
        map.putDouble("scrollHeight", PixelUtil.toDIPFromPixel(height));
        map.putDouble("scrollWidth", PixelUtil.toDIPFromPixel(width));
        map.putDouble("deltaX", PixelUtil.toDIPFromPixel(deltaX));
        map.putDouble("deltaY", PixelUtil.toDIPFromPixel(deltaY));

        WritableMap event = Arguments.createMap();
        event.putMap("detail", map);
        // The event name must be one exported by SPageManager, or JS will not receive it.
        context.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), function, event);
    }

    public OverScroller getScroller() {
        if (mScroller != null) {
            return mScroller;
        } else {
            // Returns null if reflection still yields no OverScroller.
            return getOverScrollerFromParent();
        }
    }

    public boolean isEnablePullDownRefresh() {
        return enablePullDownRefresh;
    }


    public void setEnablePullDownRefresh(boolean enablePullDownRefresh) {
        this.enablePullDownRefresh = enablePullDownRefresh;
    }

    public void setOnReachBottomDistance(int onReachBottomDistance) {
        //设置触底距离
        this.onReachBottomDistance = onReachBottomDistance;
    }

    public void sendOnPullDownRefreshMessage() {
        WritableMap event = Arguments.createMap();
        context.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onPullDownRefresh", event);
    }

    public void resetTargetLayout() {
        WritableMap innerMap = Arguments.createMap();
        innerMap.putInt("topOffset", 0);
        innerMap.putInt("headerViewHeight", 0);
        // Offsets are reset to 0. The base height is the raw pixel height, not converted to DIP
        // like the scroll events.
        innerMap.putInt("baseScrollviewHeight", getHeight());
        WritableMap event = Arguments.createMap();
        event.putMap("detail", innerMap);
        context.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onChangeRefreshHeaderOffset", event);
    }

    public void setRefreshing(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
        // Both branches reset the header layout; only true sends onPullDownRefresh first.
        if (this.isRefreshing) {
            sendOnPullDownRefreshMessage();
            resetTargetLayout();
        } else {
            resetTargetLayout();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scrolling is disabled, touches are never intercepted, so no drag starts and
        // children keep receiving them.
        if(mDisableScroll){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setSBackgroundColor(String backgroundColor) {
        // Accepts forms such as "#RRGGBB" or "#AARRGGBB"; unknown strings make Color.parseColor
        // throw IllegalArgumentException.
        int color = Color.parseColor(backgroundColor);
        setBackgroundColor(color);
    }

    public void setDisableScroll(boolean disableScroll){
        mDisableScroll = disableScroll;
    }
}
