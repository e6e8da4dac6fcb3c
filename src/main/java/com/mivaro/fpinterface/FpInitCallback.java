package com.mivaro.fpinterface;

/**
 * Receives the client once DeviceFp.init has started it.
 */
public interface FpInitCallback {
	void onSuccess(DeviceFpInter client);

	void onFail(String msg);
}
