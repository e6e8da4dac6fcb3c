package com.mivaro.mobile.epa.mobilerecharge.regular.ui.task;

import com.mivaro.mobile.epa.mobilerecharge.view.KeyboardVisibilityListener;

/**
 * When the keyboard closes, the phone field gives up focus, which fires focusListener and so
 * checkPhone.
 */
class FocusClearListener implements KeyboardVisibilityListener.KeyboardListener {

    final RegularTaskAddFragment activity;

    FocusClearListener(RegularTaskAddFragment _activity) {
        activity = _activity;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
    }

    @Override
    public void onKeyboardHidden() {
        if (activity.phoneEt.isFocused()) {
            activity.phoneEt.clearFocus();
        }
    }

}
