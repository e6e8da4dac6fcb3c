package com.mivaro.mobile.epa.mobilerecharge.regular.ui.task;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {

    final RegularTaskAddFragment activity;

    ShowKeyboardRunnable(RegularTaskAddFragment _activity) {
        activity = _activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
