package com.mivaro.mobile.epa.scancode.dialog;

/**
 * Callbacks for the two dialog buttons and for the dialog's destruction.
 */
public interface DialogListener {

     void leftBtnListener();

     void rightListener();

     void dismissListener();

}
