/*
 * Finishes the given home activity when the view it is set on is clicked.
 */
package com.mivaro.mobile.epa.redpacket.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final RedPacketsNewHomeActivity activity;

	BackClickListener(RedPacketsNewHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();


	}
}
