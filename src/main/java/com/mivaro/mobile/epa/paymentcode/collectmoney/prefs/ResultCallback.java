package com.mivaro.mobile.epa.paymentcode.collectmoney.prefs;

/**
 * The answer of a collect-code request: the parsed reply, or the server's code and message (the
 * request's own codes such as "-0x01" when the reply can't be read).
 */
public interface ResultCallback {

    void onSuccess(Object obj);

    void onFailure(String errorCode, String errorMessage);
}
