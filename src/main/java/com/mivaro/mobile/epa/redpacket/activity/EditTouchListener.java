/*
 * Touch listener that the home screen sets on its code input field; it keeps that activity, and
 * its onTouch is declared native.
 */
package com.mivaro.mobile.epa.redpacket.activity;

import android.view.MotionEvent;
import android.view.View;

class EditTouchListener implements View.OnTouchListener {
	final RedPacketsNewHomeActivity activity;

	EditTouchListener(RedPacketsNewHomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public native boolean onTouch(View v, MotionEvent event);
}
