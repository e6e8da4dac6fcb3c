package com.mivaro.mobile.epa.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Focuses the field right away, but opens the keyboard only when the countdown ends. The caller
 * must call start().
 */
public class FocusShowTimer extends CountDownTimer {
	private EditText editText;
	private InputMethodManager inputMethodManager;
	public FocusShowTimer(long millisInFuture, long countDownInterval,EditText editText) {
		super(millisInFuture, countDownInterval);
		this.editText = editText;
		// Focus is requested in the constructor, before the timer starts.
		this.editText.setFocusable(true);
		this.editText.setFocusableInTouchMode(true);
		this.editText.requestFocus();
		inputMethodManager = (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  
	}

	@Override
	public void onTick(long l) {
	}

	@Override
	public void onFinish() {
		inputMethodManager.showSoftInput(editText, 0);
	}
}
