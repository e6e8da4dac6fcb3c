/*
 * Click handler for the home screen's submit button; it keeps that activity, and its onClick is
 * declared native.
 */
package com.mivaro.mobile.epa.redpacket.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final RedPacketsNewHomeActivity activity;

	SubmitClickListener(RedPacketsNewHomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public native void onClick(View view);
}
