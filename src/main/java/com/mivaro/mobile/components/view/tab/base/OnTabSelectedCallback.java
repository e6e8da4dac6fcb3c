package com.mivaro.mobile.components.view.tab.base;

/**
 * Told by BaseTab which tab index was left and which was selected.
 */
public interface OnTabSelectedCallback {
    void onTabSelected(int index);

    void onTabUnSelected(int index);
}
