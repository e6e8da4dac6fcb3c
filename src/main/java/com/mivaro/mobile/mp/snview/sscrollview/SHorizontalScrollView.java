package com.mivaro.mobile.mp.snview.sscrollview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.scroll.FpsListener;
import com.facebook.react.views.scroll.ReactHorizontalScrollView;
import com.mivaro.mobile.mp.util.SMPLog;

import javax.annotation.Nullable;

/**
 * Description: ScrollView Wrapper
 */
public class SHorizontalScrollView extends ReactHorizontalScrollView {

    /**
     * Once-per-episode latches. Indexes 0 and 1 guard the upper and lower events fired from
     * onScrollChanged. Indexes 2 and 3 guard the lower and upper events fired from touch moves. A
     * set flag blocks repeats until it is cleared.
     */
    private boolean[] send = new boolean[]{false, false, false, false};

    private int lastContentWidth;
    private int lastDeltaX;
    private ReactContext context;
    private int lowerThresholdDistance;
    private int upperThresholdDistance;

    public SHorizontalScrollView(ReactContext context) {
        super(context);
        this.context = context;
        // mTouchSlop is declared further down and only gets its value here, after the super
        // constructor has run.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SHorizontalScrollView(ReactContext context, @Nullable FpsListener fpsListener) {
        super(context, fpsListener);
        this.context = context;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Sizes go out in DIP, not pixels, under a "detail" map. handleStop in the manager builds the
     * same shape, so JS receives one format from both.
     */
    private void sendEvent(String eventType, int scrollX, int scrollY,
                           int height, int width, int deltaX, int deltaY) {
        WritableMap detail = Arguments.createMap();
        detail.putDouble("scrollLeft", PixelUtil.toDIPFromPixel(scrollX));
        detail.putDouble("scrollTop", PixelUtil.toDIPFromPixel(scrollY));
        detail.putDouble("scrollHeight", PixelUtil.toDIPFromPixel(height));
        detail.putDouble("scrollWidth", PixelUtil.toDIPFromPixel(width));
        detail.putDouble("deltaX", PixelUtil.toDIPFromPixel(deltaX));
        detail.putDouble("deltaY", PixelUtil.toDIPFromPixel(deltaY));

        WritableMap event = Arguments.createMap();
        event.putMap("detail", detail);
        context.getJSModule(RCTEventEmitter.class)
                .receiveEvent(getId(), eventType, event);
    }

    private long lastEventTimeScroll;

    private void sendEventInterval(long lastEventTime, String eventType, int thresholdInterval,
                                     int scrollX, int scrollY, int height, int width, int deltaX, int deltaY) {
        long cur = System.currentTimeMillis();
        long scrollInterval = cur - lastEventTime;

        if (scrollInterval < thresholdInterval) {
            return;
        }

        sendEvent(eventType, scrollX, scrollY, height, width, deltaX, deltaY);
    }

    private int mTouchSlop;
    private int lastX, lastY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture re-arms only the touch latches. The scroll latches 0 and 1 keep
                // their state across gestures.
                for (int i = 2; i < send.length; i++) {
                    send[i] = false;
                }
                lastX = (int) ev.getX();
                lastY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // lastX and lastY are set only on ACTION_DOWN, so these deltas run from the down
                // point, not from the previous move.
                int curDeltaX = (int) (ev.getX() - lastX);
                int curDeltaY = (int) (ev.getY() - lastY);

                int scrollX = getScrollX();

                // Edge checks run only once horizontal travel passes the touch slop. A purely
                // vertical drag never reaches them.
                if (Math.abs(curDeltaX) > mTouchSlop) {
                    View view = getChildAt(0);
                    if (view != null) {
                        int childWidth = view.getWidth();
                        // The variable named height holds this view's width. It is compared
                        // against the child's width.
                        int height = getWidth();
                        if (curDeltaX < 0) {
                            // The finger moves left, pulling content toward its right end. Fires
                            // when the content fits or the viewport reaches its end. Example:
                            // width 400, scrollX 600, no padding, child 1000 gives 1000 >= 1000,
                            // so it fires.
                            if (!send[2] && (childWidth <= height || (height + scrollX - getPaddingLeft() - getPaddingRight() >= childWidth))) {//reached the right end
                                //fire event
                                sendEvent(SHorizontalScrollViewManager.BINDSCROLLTOLOWER, scrollX, getScrollY(), view.getBottom(), view.getRight(), curDeltaX, curDeltaY);
                                send[2] = true;
                                boolean logEnabled = SMPLog.logEnabled;
                                if (logEnabled) {
                                    SMPLog.i("SHorizontalScrollView", "dispatchTouchEvent -> send onbindscrolltolower");
                                }

                            }
                        } else if (curDeltaX > 0) {
                            // The finger moves right while already at scrollX 0, or the content
                            // fits, so the start edge is reported.
                            if (!send[3] && (childWidth <= height || (scrollX == 0))) {//reached the left end
                                //fire event
                                sendEvent(SHorizontalScrollViewManager.BINDSCROLLTOUPPER, scrollX, getScrollY(), view.getBottom(), view.getRight(), curDeltaX, curDeltaY);
                                send[3] = true;
                                boolean logEnabled = SMPLog.logEnabled;
                                if (logEnabled) {
                                    SMPLog.i("SHorizontalScrollView", "dispatchTouchEvent -> send onbindscrolltoupper");
                                }

                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
            // ACTION_CANCEL leaves the touch latches set. Only UP or the next DOWN clears them.
            case MotionEvent.ACTION_UP:
                for (int i = 2; i < send.length; i++) {
                    send[i] = false;
                }

                lastY = 0;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        View contentView = getChildAt(0);
        if (contentView == null) return;

        int deltaX = l - oldl;
        int deltaY = t - oldt;

        int contentWidth = contentView.getMeasuredWidth();
        int contentHeight = contentView.getMeasuredHeight();

        // When content width changes, for example after more items load, both scroll edges can
        // fire again.
        if (contentWidth != lastContentWidth) {
            lastContentWidth = contentWidth;
            send[0] = false;
            send[1] = false;
        }

        int left = l;

        // A negative deltaX means scrolling back toward the start. It fires once within
        // upperThresholdDistance pixels of the left.
        if (deltaX < 0) {
            if (left <= upperThresholdDistance && !send[0]) {
                send[0] = true;
                sendEvent(SHorizontalScrollViewManager.BINDSCROLLTOUPPER, getScrollX(), getScrollY(), contentHeight, contentWidth, deltaX, deltaY);

                boolean logEnabled = SMPLog.logEnabled;
                if (logEnabled) {
                    SMPLog.i("SHorizontalScrollView", "onScrollChanged -> send onbindscrolltoupper");
                }
            }
        }

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        // Example: l 500, width 400, threshold 50, no padding, contentWidth 950 gives 950 >= 950,
        // so lower fires.
        if (deltaX > 0 && (left + getWidth() + lowerThresholdDistance - paddingLeft - paddingRight) >= contentWidth && !send[1]) {
            send[1] = true;
            sendEvent(SHorizontalScrollViewManager.BINDSCROLLTOLOWER, getScrollX(), getScrollY(), contentHeight, contentWidth, deltaX, deltaY);

            boolean logEnabled = SMPLog.logEnabled;
            if (logEnabled) {
                SMPLog.i("SHorizontalScrollView", "onScrollChanged -> send onbindscrolltolower");
            }

        }

        // A direction reversal (the product is negative) re-arms both edges. A zero delta resets
        // nothing, and its stored 0 makes the next product 0 as well.
        if (lastDeltaX * deltaX < 0) {
            send[0] = false;
            send[1] = false;
        }

        lastDeltaX = deltaX;

        // Every scroll change is also forwarded, whether or not an edge event fired.
        SScrollViewHelper.emitScrollEvent(this, deltaX, deltaY, 0, 0);
    }

    /**
     * Stored as given in pixels. No DIP conversion is applied.
     */
    public void setLowerThresholdDistance(int lowerThresholdDistance) {
        this.lowerThresholdDistance = lowerThresholdDistance;
    }

    public void setUpperThresholdDistance(int upperThresholdDistance) {
        this.upperThresholdDistance = upperThresholdDistance;
    }


}
