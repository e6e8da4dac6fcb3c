package com.mivaro.mobile.epa.view.wheel;

/**
 * Supplies the rows a WheelView shows.
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    /**
     * The length of the longest row, which sizes the wheel's width.
     */
    int getMaximumLength();
}
