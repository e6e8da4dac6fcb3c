/*
 * Dismisses the dialog given at construction when clicked; the home screen sets it on its
 * first-run help dialog's close button.
 */
package com.mivaro.mobile.epa.redpacket.activity;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final Dialog dialog;

	DismissClickListener(RedPacketsNewHomeActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
