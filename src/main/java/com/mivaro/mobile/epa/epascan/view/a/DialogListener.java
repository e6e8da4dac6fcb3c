package com.mivaro.mobile.epa.epascan.view.a;

/**
 * CustomDialogFragment calls these on button clicks and in onDestroy.
 */
public interface DialogListener {
    void leftBtnListener();
    void rightListener();
    void dismissListener();
}
