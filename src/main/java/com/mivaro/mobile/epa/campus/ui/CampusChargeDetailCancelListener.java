package com.mivaro.mobile.epa.campus.ui;

import com.mivaro.mobile.epa.campus.request.CampusRequest;
import com.mivaro.mobile.epa.dialog.CancelCallback;

/**
 * 充值详情取消监听器
 */
class CampusChargeDetailCancelListener implements CancelCallback {
	final CampusRequest<?> request;

	/**
	 * The fragment argument is not kept; only the request is held for cancelling.
	 */
	CampusChargeDetailCancelListener(CampusChargeDetailFragment fragment, CampusRequest<?> req) {
		request = req;
	}

	@Override
	public void onCancelDialog() {
		request.cancelPendingRequests();
	}

}
