package com.mivaro.mobile.epa.view.wheel;

import android.os.Handler;
import android.os.Message;

/**
 * Plays out the wheel's scroller one step a message. When a scroll or fling ends the wheel snaps
 * to the nearest item; when that snap ends the scrolling is finished.
 */
class WheelScrollHandler extends Handler {
    private final WheelView wheel;

    WheelScrollHandler(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public void handleMessage(Message msg) {
        wheel.scroller.computeScrollOffset();
        int currY = wheel.scroller.getCurrY();
        int delta = wheel.lastScrollOffset - currY;
        wheel.lastScrollOffset = currY;
        if (delta != 0) {
            wheel.scrollPixels(delta);
        }
        // Closer than the minimum delta to the end counts as the end.
        if (Math.abs(currY - wheel.scroller.getFinalY()) < WheelView.MIN_DELTA_FOR_SCROLLING) {
            wheel.scroller.forceFinished(true);
        }
        if (!wheel.scroller.isFinished()) {
            sendEmptyMessage(msg.what);
        } else if (msg.what == WheelView.SCROLL_LINE_SCROLL) {
            wheel.snapToItem();
        } else {
            wheel.finishScrolling();
        }
    }
}
