package com.mivaro.mobile.epa.raffle;

import android.view.KeyEvent;
import android.view.View;

/**
 * @ClassName：RechargeKeyListener.java
 */
class RechargeKeyListener implements View.OnKeyListener {
	
	final RechargeRaffleResultActivity activity;

	RechargeKeyListener(RechargeRaffleResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Back is consumed whether or not the popup is showing; other keys pass through.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (activity.sharePopup != null && activity.sharePopup.isShowing()) {
				activity.sharePopup.dismiss();
			}
			return true;
		} else {
			return false;
		}
	}

}
