package com.mivaro.mobile.paysdk.kernel;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;

/**
 * Forwards the result of the pre-freeze page, opened with the identity photo URL, to
 * owner.onResult.
 */
class DefaultPreFreezeForwarder implements PayWapRouter.PayPageCallback {

	final NewAccountFreezeManager owner;

	DefaultPreFreezeForwarder(NewAccountFreezeManager owner) {
		this.owner = owner;
	}

	@Override
	public void onPayResult(KernelConfig.PayResult payResult) {
		owner.onResult(payResult);
	}
}
