/*
 * Receiver for log-on messages and for completion and cancellation notices.
 */
package com.mivaro.mobile.epa.logon.auth;

import android.os.Message;

/**
 * 登陆handler
 */
public interface LogonMessageHandler {

    void handleMessage(Message msg);

    void onFinish();

    void onCancel();
}
