/*
 * Brings up the soft keyboard for a text field after a delay. The constructor makes the field
 * focusable, requests focus and sets its input type at once. Only when the countdown finishes does
 * onFinish ask the input method manager to show the keyboard, so the caller must call start() for
 * the keyboard ever to appear.
 */
package com.mivaro.mobile.epa.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class DelayedShowKeyboardTimer extends CountDownTimer {
    private EditText editText;
    private InputMethodManager inputMethodManager;

    public DelayedShowKeyboardTimer(long millisInFuture, long countDownInterval, EditText editText, int inputType) {
        super(millisInFuture, countDownInterval);

        this.editText = editText;
        this.editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
        this.editText.requestFocus();
        this.editText.setInputType(inputType);

        this.inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // 弹出键盘
        inputMethodManager.showSoftInput(editText, 0);
    }
}
