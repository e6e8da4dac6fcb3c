package com.mivaro.mobile.paysdk.kernel;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;

/**
 * Forwards the result of the pre-freeze page, opened with the stored return URL, to
 * owner.onResult.
 */
class ReturnUrlFreezeForwarder implements PayWapRouter.PayPageCallback {

	final NewAccountFreezeManager owner;

	ReturnUrlFreezeForwarder(NewAccountFreezeManager owner) {
		this.owner = owner;
	}

	@Override
	public void onPayResult(KernelConfig.PayResult payResult) {
		owner.onResult(payResult);
	}
}
