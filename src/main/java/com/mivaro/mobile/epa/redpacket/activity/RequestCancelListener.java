/*
 * When a dialog is cancelled, cancels the home activity's pending requestManager requests;
 * requestManager must be non-null by then or onCancel throws.
 */
package com.mivaro.mobile.epa.redpacket.activity;

import android.content.DialogInterface;

class RequestCancelListener implements DialogInterface.OnCancelListener {
	final RedPacketsNewHomeActivity activity;

	RequestCancelListener(RedPacketsNewHomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCancel(DialogInterface dialog) {// dialog主动取消
		activity.requestManager.cancelPendingRequests();

	}
}
