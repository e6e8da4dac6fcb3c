package com.mivaro.mobile.epa.creditcard.widget;

/**
 * WheelClickedListener interface.
 */
public interface WheelClickListener {
    /**
     * Callback method to be invoked when current item clicked
     *
     * @param index     the wheel view
     * @param itemIndex the index clicked
     */
    void onItemClicked(WheelView index, int itemIndex);
}
