package com.mivaro.mobile.epa.net.request;

/**
 * Single-method callback. EpaBeanRequest2 implements it raw and casts the payload to ApiResponse.
 */
public interface UpdateCallback<T> {
	public void onUpdate(T obj);
}
