package com.mivaro.fpinterface;

/**
 * Receives the device token, or the reason it could not be had.
 */
public interface FpTokenCallback {
	void onSuccess(String token);

	void onFail(String msg);
}
