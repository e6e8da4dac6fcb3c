package com.mivaro.mobile.epa.NetworkKits.net;

/**
 * Receives the outcome of a request made through a net data helper.
 *
 * @param <T> the reply type
 */
public interface NetDataListener<T> {

    void onUpdate(T t);
}
