package com.mivaro.webview.net;

/**
 * Receives the outcome of requestMailList: success for response code 0000, and fail with a message
 * otherwise.
 */
public interface MailCallback {
    void success();

    void fail(String msg);
}
