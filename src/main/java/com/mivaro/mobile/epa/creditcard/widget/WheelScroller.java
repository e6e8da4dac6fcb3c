package com.mivaro.mobile.epa.creditcard.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * Scrolling class. Kinetic scrolling. 运动控制[滑动和滚动]，需要手势检测器类和匿名接口。
 */
public class WheelScroller {

    /**
     * Scrolling callback.
     * */
    public interface ScrollCallback {}

    /**
     * Gesture listener: a fling starts the scroller and the scrolling messages.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Each fling starts from 0 with an effectively unbounded range. Velocity is negated
            // here and negated again when delta = last - current, so a downward fling reports
            // positive deltas, like dragging.
            lastScrollY = 0;
            final int maxY = 0x7FFFFFFF;
            final int minY = -maxY;
            scroller.fling(0, lastScrollY, 0, (int) -velocityY, 0, 0, minY, maxY);
            cancelMessages();
            // Message 0 drives the main scroll and ends in onScrollEnded. Message 1 drives the
            // justify scroll and ends in resetScrolling.
            scrollHandler.sendEmptyMessage(0);
            return true;

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }
    };


    /**
     * ScrollingListener
     */
    private ScrollCallback listener;

    /**
     * Constructor
     */
    public WheelScroller(Context context, ScrollCallback listener) {
        gestureDetector = new GestureDetector(context, gestureListener);
        // Long press is off so a finger held still does not put the detector into long-press mode
        // and drop the later fling.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        this.listener = listener;
    }

    /**
     * Whether it's scrolling now
     */
    private boolean scrolling;

    // Scrolling

    /**
     * Scrolling private hints
     */
    private float lastTouchY;
    private Scroller scroller;
    private int lastScrollY;
    private GestureDetector gestureDetector;

    /**
     * Stops scrolling
     */
    public void stopScrolling() {
        scroller.forceFinished(true);
    }

    /** Starts a new scroll and sends the scrolling message. */
    public void scroll(int scrollY, int time) {
        scroller.forceFinished(true);
        lastScrollY = 0;
        // A time of 0 means the 400 ms default.
        int duration = time != 0 ? time : 400;
        scroller.startScroll(0, 0, 0, scrollY, duration);
        setNextMessage(0);
        beginScroll();
    }

    /**
     * Scrolling handler
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            scroller.computeScrollOffset();
            int curY = scroller.getCurrY();
            int delta = lastScrollY - curY;
            lastScrollY = curY;
            if (delta != 0) {
                // The listener must be a WheelView.WheelViewHost; the empty callback type is cast here
                // and elsewhere.
                ScrollCallback wsl = listener;
                ((WheelView.WheelViewHost) wsl).onScroll(delta);
            }

            // Within 1 px of the target counts as finished, so the last frames do not loop on
            // rounding.
            if (Math.abs(curY - scroller.getFinalY()) < 1) { // used for judging whether scrolling is ended or not
                curY = scroller.getFinalY();
                scroller.forceFinished(true);
            }
            // The handler re-posts the same message each frame until the scroller finishes.
            if (!scroller.isFinished()) {// scrolling
                scrollHandler.sendEmptyMessage(msg.what);
            } else if (msg.what == 0) {// scroller is over and the msg is 0
                onScrollEnded();
            } else {// scroller is over and the msg is 1
                resetScrolling();
            }
        }
    };

    /**
     * When scrolling ends
     */
    private void onScrollEnded() {
        WheelView.WheelViewHost wsl = (WheelView.WheelViewHost) listener;
        // An offset over 1 px is scrolled back by a justify scroll. scroll() posts message 0, but
        // setNextMessage(1) cancels it, so the justify ends in resetScrolling instead of coming
        // back here.
        if (Math.abs(wsl.wheelView.scrollingOffset) > 1) {
            wsl.wheelView.scroller.scroll(wsl.wheelView.scrollingOffset, 0);
        }
        setNextMessage(1);
    }

    /**
     * When scrolling starts
     */
    private void beginScroll() {
        // Start is reported once per scroll session, however many moves feed it.
        if (!scrolling) {
            scrolling = true;
            WheelView.WheelViewHost wsl = (WheelView.WheelViewHost) listener;
            wsl.wheelView.isScrollingPerformed = true;
            wsl.wheelView.notifyScrollingStarted();

        }
    }

    /** Send scrolling messages */
    private void setNextMessage(int message) {
        cancelMessages();  // should be done before send next message
        scrollHandler.sendEmptyMessage(message);
    }
    private void cancelMessages() {
        scrollHandler.removeMessages(0);
        scrollHandler.removeMessages(1);
    }

    /**
     * Ends the session: reports finish once, zeroes the wheel offset and redraws.
     */
    void resetScrolling() {
        if (scrolling) {
            WheelView.WheelViewHost wsl = (WheelView.WheelViewHost) listener;
            if (wsl.wheelView.isScrollingPerformed) {
                wsl.wheelView.notifyScrollingFinished();
                wsl.wheelView.isScrollingPerformed = false;
            }
            wsl.wheelView.scrollingOffset = 0;
            wsl.wheelView.invalidate();
            scrolling = false;
        }
    }

    /**
     * onTouchEvent
     */
    public boolean onTouchEvent(MotionEvent event) {
        int i = event.getAction();
        switch (i) {
            case MotionEvent.ACTION_DOWN:// down
                lastTouchY = event.getY();
                // A new touch stops any running animation and drops pending frame messages.
                scroller.forceFinished(true);
                scrollHandler.removeMessages(0);
                scrollHandler.removeMessages(1);
                break;
            case MotionEvent.ACTION_MOVE:// move
                // The delta is truncated to whole pixels. lastTouchY only moves when the delta is
                // non-zero, so sub-pixel moves add up until they reach a pixel.
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    beginScroll();
                    ScrollCallback wsl = listener;
                    ((WheelView.WheelViewHost) wsl).onScroll(delta);
                    lastTouchY = event.getY();
                }
                break;
            default:
                break;
        }
        // An ACTION_UP that the detector does not take as a fling still gets justified.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            onScrollEnded();
        }
        // All touch events are consumed.
        return true;
    }
}
