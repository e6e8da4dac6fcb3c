package com.mivaro.mobile.epa.creditcard.widget;

/**
 * Listener to receive scroll events
 */
public interface WheelScrollListener {
    /** Called when scrolling started */
    void onScrollingStarted(WheelView wheel);
    /** Called when scrolling finished */
    void onScrollingFinished(WheelView wheel);
}
