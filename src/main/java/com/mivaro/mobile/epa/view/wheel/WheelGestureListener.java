package com.mivaro.mobile.epa.view.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns drags on the wheel into scrolling and flings into a scroller run that WheelScrollHandler
 * plays out.
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final WheelView wheel;

    WheelGestureListener(WheelView wheel) {
        this.wheel = wheel;
    }

    /**
     * A touch while the wheel runs stops it where it is.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        if (wheel.isScrolling) {
            wheel.scroller.forceFinished(true);
            wheel.removeScrollMessages();
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        wheel.startScrolling();
        wheel.scrollPixels((int) -distanceY);
        return true;
    }

    /**
     * Flings from the wheel's position in pixels, at half the finger's speed; a wheel that is not
     * cyclic stops at its first and last items.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int itemHeight = wheel.getItemHeight();
        wheel.lastScrollOffset = wheel.currentItem * itemHeight + wheel.scrollOffset;
        int maxY = wheel.isCyclic ? Integer.MAX_VALUE : wheel.adapter.getItemsCount() * itemHeight;
        int minY = wheel.isCyclic ? -maxY : 0;
        wheel.scroller.fling(0, wheel.lastScrollOffset, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
        wheel.sendScrollMessage(WheelView.SCROLL_LINE_SCROLL);
        return true;
    }
}
