package com.renbenix.android.d;

import com.renbenix.android.RemoteCallback;
import com.renbenix.android.RenbeNixInterface;
import com.renbenix.android.app.PayApiImpl;

/**
 * The binder MspService hands to the calling app; each call goes on to PayApiImpl.
 */
public class CallbackStub extends RenbeNixInterface.RenbeNixStub {

	private final PayApiImpl payApi;

	public CallbackStub(PayApiImpl payApi) {
		this.payApi = payApi;
	}

	public void forwardPayInfo(String orderInfo) {
		payApi.pay(orderInfo);
	}

	public void registerCallback(RemoteCallback callback) {
		payApi.registerCallback(callback);
	}

	public void releaseCallback(RemoteCallback callback) {
		payApi.release();
	}
}
