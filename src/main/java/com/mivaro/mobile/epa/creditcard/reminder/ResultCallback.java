package com.mivaro.mobile.epa.creditcard.reminder;

/**
 * Delivers the parsed response model together with its return code and message.
 */
public interface ResultCallback<T> {

    void onResult(T result, String retCode, String message);
}
