package com.mivaro.mobile.epa.primaryrealname.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

/**
 * 打开键盘任务
 */
final class ShowKeyboardTask extends TimerTask {
    final EditText mEditText;

    ShowKeyboardTask(EditText editText) {
        this.mEditText = editText;
    }

    @Override
    public void run() {

        // Runs on the Timer's own thread when the task fires, using the EditText's context to
        // reach the input method service.
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, 0);
    }
}
