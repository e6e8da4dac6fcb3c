package com.mivaro.mobile.epa.mobilerecharge.callback;

/**
 * Delivers a result together with the state to move to next.
 */
public interface ResultCallback<T> {
    void onResult(T result, String nextState);
}
