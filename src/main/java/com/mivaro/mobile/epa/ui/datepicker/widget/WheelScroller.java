package com.mivaro.mobile.epa.ui.datepicker.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * Drives a wheel's scrolling from touch moves, flings and timed handler ticks. The callback is
 * always cast to WheelView.WheelViewHost, so any other ScrollCallback fails with
 * ClassCastException.
 */
public class WheelScroller {

    private final int MESSAGE_SCROLL = 0;
    private final int MESSAGE_JUSTIFY = 1;
    private ScrollCallback callback;
    private GestureDetector gestureDetector;
    private Scroller scroller;
    private int lastScrollY;
    private float lastTouchY;
    private boolean scrolling;
    
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Each fling starts at 0, so the handler's deltas add up to the fling distance. The
            // ±Integer.MAX_VALUE bounds keep the fling from being clamped.
            lastScrollY = 0;
            int maxanInt = java.lang.Integer.MAX_VALUE;
            scroller.fling(0, lastScrollY, 0, (int) (-velocityY), 0, 0, -maxanInt, maxanInt);
            cancelMessages();
            scrollHandler.sendEmptyMessage(MESSAGE_SCROLL);
            return true;
        }
    };

    private void cancelMessages() {
        scrollHandler.removeMessages(MESSAGE_SCROLL);
        scrollHandler.removeMessages(MESSAGE_JUSTIFY);
    }

    private void finishScroll() {
        WheelView.WheelViewHost host = (WheelView.WheelViewHost)callback;
        // An offset of one pixel or less is not animated back, because the justify pass ends it.
        if (Math.abs(host.wheelView.scrollingOffset) > 1) {
            host.wheelView.scroller.smoothScrollBy(host.wheelView.scrollingOffset, 0);
        }
        scheduleMessage(MESSAGE_JUSTIFY);
    }

    private void beginScroll() {
        if (!scrolling) {
            scrolling = true;
            WheelView.WheelViewHost host = (WheelView.WheelViewHost)callback;
            host.wheelView.isScrollingPerformed = true;
            host.wheelView.notifyScrollStarted();
        }
    }

    public void stopScroll() {
        scroller.forceFinished(true);
    }

    public void smoothScrollBy(int distance, int duration) {
        scroller.forceFinished(true);
        lastScrollY = 0;
        // A duration of 0 means the default of 400 ms.
        scroller.startScroll(0, 0, 0, distance, duration != 0 ? duration : 400);
        scheduleMessage(MESSAGE_SCROLL);
        beginScroll();
    }

    public WheelScroller(Context context, ScrollCallback callback) {
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        this.callback = callback;
    }

    public boolean onTouchEvent(MotionEvent event) {
    	int action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_MOVE:
               // lastTouchY only moves when a whole-pixel step is reported, so sub-pixel moves
               // build up instead of being lost.
               int distance = (int) (event.getY() - lastTouchY);
               if (distance != 0) {
                   beginScroll();
                   WheelView.WheelViewHost host = (WheelView.WheelViewHost)callback;
                   host.onScroll(distance);
                   lastTouchY = event.getY();
               }
               break;
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // A new touch stops any running fling or justify so the finger takes over at once.
                scroller.forceFinished(true);
                scrollHandler.removeMessages(MESSAGE_SCROLL);
                scrollHandler.removeMessages(MESSAGE_JUSTIFY);
                break;
               
            default:
                break;
        }
         // The detector must see every event. If it does not consume ACTION_UP (no fling), the
         // wheel is justified here. A fling is justified by the handler when it ends.
         if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
                  finishScroll();
         }
         return true;
    }

    /**
     * Keeps at most one pending message, so scroll and justify ticks never run together.
     */
    private void scheduleMessage(int i) {
        scrollHandler.removeMessages(MESSAGE_SCROLL);
        scrollHandler.removeMessages(MESSAGE_JUSTIFY);
        scrollHandler.sendEmptyMessage(i);
    }

    /**
     * Does nothing unless beginScroll ran. The finished notice is sent only once per scroll.
     */
    void resetScroll() {
        if (scrolling) {
            WheelView.WheelViewHost host = (WheelView.WheelViewHost)callback;
            if (host.wheelView.isScrollingPerformed) {
                host.wheelView.notifyScrollFinished();
                host.wheelView.isScrollingPerformed = false;
            }
            host.wheelView.scrollingOffset = 0;
            host.wheelView.invalidate();
            scrolling = false;
        }
    }
    private Handler scrollHandler = new Handler() {

        // Each tick reports the change since the last tick. For example, lastScrollY 10 and currY
        // 30 give onScroll(-20).
        public void handleMessage(Message message) {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                WheelView.WheelViewHost host = (WheelView.WheelViewHost)callback;
                host.onScroll(delta);
            }
            // Within one pixel of the target, the scroller is finished so the tick loop stops.
            if (Math.abs(currY - scroller.getFinalY()) < 1) {
                currY = scroller.getFinalY();
                scroller.forceFinished(true);
            }
            // Reposts the same message until the scroller finishes. A finished SCROLL leads to a
            // justify, and a finished JUSTIFY resets the state.
            if (!scroller.isFinished()) {
                scrollHandler.sendEmptyMessage(message.what);
            } else if (message.what == MESSAGE_SCROLL) {
                finishScroll();
            } else {
                resetScroll();
            }
        }
    };


    /**
     * 滚动回调
     *数据滚动的回调
     */
    public interface ScrollCallback {

    }
}
