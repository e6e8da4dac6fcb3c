package com.mivaro.mobile.components.view.tab.base;

/**
 * A page of a tab: told when its tab becomes current and when it stops being current.
 */
public interface OnPageChangedCallback {
    void onPageShow();

    void onPageHide();
}
