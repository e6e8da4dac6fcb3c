package com.mivaro.mobile.mp.snview.sscrollview;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.scroll.FpsListener;
import com.facebook.react.views.scroll.ReactScrollView;
import com.mivaro.mobile.mp.SMPContext;
import com.mivaro.mobile.mp.snmodule.common.FindViewUtil;
import com.mivaro.mobile.mp.snview.spage.SPage;
import com.mivaro.mobile.mp.snview.swiper.SwiperViewPager;
import com.mivaro.mobile.mp.util.SMPLog;

import javax.annotation.Nullable;

/**
 * Scroll view that tells JS when it reaches the top or bottom, both from offset changes and from
 * drags pressed against an edge. At an edge it hands touch handling back to the enclosing page or
 * vertical pager.
 */
public class SScrollView extends ReactScrollView {

    private ReactContext context;
    //判断是否需要发送sendEvent事件  0 - 滚动触顶(onbindscrolltoupper) , 1 - 滚动触底(onbindscrolltolower) ,  2 - onbindscrolltolower ,  3 - onbindscrolltoupper
    private boolean[] send = {false, false, false, false};
    /**
     * Content height at the last scroll. When it changes, both offset-based edge events are
     * re-armed so newly loaded content can fire them again.
     */
    private int lastContentHeight;
    private int lowerThresholdDistance;
    private int upperThresholdDistance;
    //记录上次滚动时的上下滚动距离
    private int lastDeltaScrollY;
    private long lastEventTimeScroll;
    private int mTouchSlop;
    private int lastX = 0;
    private int lastY = 0;
    private SPage page;
    private SwiperViewPager viewPager;

    public SScrollView(ReactContext context) {
        super(context);
        this.context = context;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();

    }

    /**
     * Walks up the ancestors and stops at the first SwiperViewPager. It returns that pager only if
     * it is vertical and can swipe; any other pager ends the search with null instead of looking
     * further up.
     */
    private SwiperViewPager findParentViewPager(View view) {

        if (view instanceof SwiperViewPager) {
            SwiperViewPager pager = (SwiperViewPager) view;
            return pager.isVerticalOrientation() && pager.canSwipe() ? pager : null;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            return findParentViewPager((View) parent);
        }
        return null;
    }


    public SScrollView(ReactContext context, @Nullable FpsListener fpsListener) {
        super(context, fpsListener);
        this.context = context;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    protected void doSPageBussiness(int l, int t, int oldl, int oldt) {


    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // Returning 0 stops the view from auto-scrolling to bring a focused child on screen.
        return 0;
    }

    /**
     * Offset-based edge detection. Each edge event fires once until the content height changes or
     * the scroll direction reverses.
     */
    protected void doSScrollViewBusiness(int l, int t, int oldl, int oldt) {
        View contentView = getChildAt(0);
        if (contentView == null) return;
        int deltaX = l - oldl;
        int deltaY = t - oldt;
        int contentHeight = contentView.getMeasuredHeight();
        if (contentHeight != lastContentHeight) {
            lastContentHeight = contentHeight;
            send[0] = false;
            send[1] = false;
        }

        // Only upward movement inside the upper threshold counts as reaching the top.
        if (deltaY < 0 && t <= upperThresholdDistance) {
            if (!send[0]) {
                send[0] = true;
                sendEvent("onbindscrolltoupper", l, t, contentView.getBottom(), contentView.getRight(), deltaX, deltaY);
                if (SMPLog.logEnabled) {
                    SMPLog.i("SScrollView", "onScrollChanged -> send onbindscrolltoupper");
                }
            }
        }

        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // Visible height plus offset plus threshold is compared with the content height. For
        // example, height 800, no padding, threshold 50 and content 2000 fire once t reaches 1150.
        if (deltaY > 0 && (getHeight() + t + lowerThresholdDistance - paddingTop - paddingBottom) >= contentHeight) {
            if (!send[1]) {
                send[1] = true;
                sendEvent("onbindscrolltolower", l, t, contentView.getBottom(), contentView.getRight(), deltaX, deltaY);
                if (SMPLog.logEnabled) {
                    SMPLog.i("SScrollView", "onScrollChanged -> send onbindscrolltolower");
                }

            }
        }

        // Only a sign flip re-arms the flags. A zero delta is stored as the last delta, so the
        // move after it cannot count as a reversal.
        if (lastDeltaScrollY * deltaY < 0) {
            send[0] = false;
            send[1] = false;
        }
        lastDeltaScrollY = deltaY;

        // onbindscroll is dispatched on every offset change with zero velocities.
        SScrollViewHelper.emitScrollEvent(this, deltaX, deltaY, 0, 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        doSScrollViewBusiness(l, t, oldl, oldt);
        doSPageBussiness(l, t, oldl, oldt);
    }

    public void setLowerThresholdDistance(int lowerThresholdDistance) {
        this.lowerThresholdDistance = lowerThresholdDistance;
    }

    public void setUpperThresholdDistance(int upperThresholdDistance) {
        this.upperThresholdDistance = upperThresholdDistance;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // SPage subclasses skip this gesture handling entirely.
        if (!(this instanceof SPage)) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Indexes 2 and 3 are the drag-based flags, re-armed for each gesture.
                    send[2] = false;
                    send[3] = false;
                    lastX = (int) ev.getX();
                    lastY = (int) ev.getY();

                    // Claim the gesture so the current page and any vertical pager do not
                    // intercept it while this view scrolls.
                    page = (SPage) FindViewUtil.findView(SMPContext.getPreLoadReactActivity(context).getReactRootView(), SMPContext.getCurrentPageId(context));
                    if (page != null) {
                        page.requestDisallowInterceptTouchEvent(true);
                    }
                    viewPager = findParentViewPager(SScrollView.this);
                    if (viewPager != null) {
                        viewPager.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Distances are measured from the down position, not from the previous move.
                    int moveY = (int) (ev.getY() - lastY);
                    int moveX = (int) (ev.getX() - lastX);
                    int scrollY = this.getScrollY();
                    if (Math.abs(moveY) > mTouchSlop) {
                        View contentView = getChildAt(0);
                        if (contentView != null) {
                            int childHeight = contentView.getHeight();

                            int height = getHeight();
                            int paddingTop = getPaddingTop();
                            int paddingBottom = getPaddingBottom();
                            if (moveY < 0) {
                                // Bottom of the visible area in content coordinates. Equal to
                                // childHeight means fully scrolled to the end.
                                int i = (int) (scrollY + height - paddingTop - paddingBottom);
                                // At the very end, parents may intercept again so the drag can
                                // continue in the page or pager.
                                if (i == childHeight) {
                                    if (page != null) {
                                        page.requestDisallowInterceptTouchEvent(false);
                                    }
                                    if (viewPager != null) {
                                        viewPager.requestDisallowInterceptTouchEvent(false);
                                    }
                                }
                                // Content no taller than the view counts as already at the bottom.
                                // The event fires at most once per gesture.
                                if (!send[2] && (childHeight <= height || i >= childHeight)) {
                                    sendEvent("onbindscrolltolower", this.getScrollX(), scrollY, contentView.getBottom(), contentView.getRight(), moveX, moveY);
                                    send[2] = true;
                                    if (SMPLog.logEnabled) {
                                        SMPLog.i("SScrollView", "dispatchTouchEvent -> send onbindscrolltolower");
                                    }
                                }
                            } else if (moveY > 0) {
                                // At the top, parents may intercept again.
                                if (scrollY == 0) {
                                    if (page != null) {
                                        page.requestDisallowInterceptTouchEvent(false);
                                    }
                                    if (viewPager != null) {
                                        viewPager.requestDisallowInterceptTouchEvent(false);
                                    }
                                }
                                // Content no taller than the view counts as already at the top.
                                if (!send[3] && (childHeight <= height || scrollY == 0)) {
                                    sendEvent("onbindscrolltoupper", this.getScrollX(), scrollY, contentView.getBottom(), contentView.getRight(), moveX, moveY);
                                    send[3] = true;
                                    if (SMPLog.logEnabled) {
                                        SMPLog.i("SScrollView", "dispatchTouchEvent -> send onbindscrolltoupper");
                                    }
                                }
                            }

                        }

                    }
                    break;
                case MotionEvent.ACTION_UP:
                    lastY = 0;
                    send[2] = false;
                    send[3] = false;
                    break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Pixel values are converted to dp and wrapped under "detail". scrollHeight and scrollWidth
     * are the content view's bottom and right edges.
     */
    private void sendEvent(String event, int scrollLeft, int scrollTop, int scrollHeight, int scrollWidth, int deltaX, int deltaY) {
        WritableMap attrs = Arguments.createMap();
        attrs.putDouble("scrollLeft", PixelUtil.toDIPFromPixel(scrollLeft));
        attrs.putDouble("scrollTop", PixelUtil.toDIPFromPixel(scrollTop));
        attrs.putDouble("scrollHeight", PixelUtil.toDIPFromPixel(scrollHeight));
        attrs.putDouble("scrollWidth", PixelUtil.toDIPFromPixel(scrollWidth));
        attrs.putDouble("deltaX", PixelUtil.toDIPFromPixel(deltaX));
        attrs.putDouble("deltaY", PixelUtil.toDIPFromPixel(deltaY));
        WritableMap param = Arguments.createMap();
        param.putMap("detail", attrs);
        context.getJSModule(RCTEventEmitter.class).receiveEvent(this.getId(), event, param);
    }

    private void sendEventInterval(long time, String event, int interval, int scrollLeft, int scrollTop, int scrollHeight, int contentWidth, int deltaX, int deltaY) {
        if (System.currentTimeMillis() - time < interval) return;
        sendEvent(event, scrollLeft, scrollTop, scrollHeight, contentWidth, deltaX, deltaY);
    }

}
