package com.mivaro.mobile.epa.view.wheel;

/**
 * Hears the wheel start and finish a scroll.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
