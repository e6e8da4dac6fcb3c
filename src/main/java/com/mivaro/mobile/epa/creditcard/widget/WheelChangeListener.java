package com.mivaro.mobile.epa.creditcard.widget;

/**
 * WheelChangedListener interface.
 */
public interface WheelChangeListener {
    /**
     * Callback method to be invoked when current item changed
     *
     * @param index    the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView index, int oldValue, int newValue);
}
