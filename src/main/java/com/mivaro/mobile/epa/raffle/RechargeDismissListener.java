package com.mivaro.mobile.epa.raffle;

import android.view.View;

/**
 * @ClassName：RechargeDismissListener.java
 * @Description：分享窗体消失的时候的监听事件
 */
class RechargeDismissListener implements View.OnClickListener {
	
	final RechargeRaffleResultActivity activity;

	RechargeDismissListener(RechargeRaffleResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// The popup exists only after the first share tap, so this listener must not fire before
		// then.
		if (activity.sharePopup.isShowing()) {
			activity.sharePopup.dismiss();
		}
	}
}
