package com.mivaro.mobile.paysdk.kernel;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;

/**
 * Forwards the result of the non-pre freeze page to owner.onResult.
 */
class DefaultFreezeForwarder implements PayWapRouter.PayPageCallback {

	final NewAccountFreezeManager owner;

	DefaultFreezeForwarder(NewAccountFreezeManager owner) {
		this.owner = owner;
	}

	@Override
	public void onPayResult(KernelConfig.PayResult payResult) {
		owner.onResult(payResult);
	}
}
