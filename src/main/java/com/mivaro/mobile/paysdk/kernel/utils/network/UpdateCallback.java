package com.mivaro.mobile.paysdk.kernel.utils.network;

/**
 * Receives a fresh model of type T whenever it is updated.
 */
public interface UpdateCallback<T> {
	public void onUpdate(T model);
}
