package com.mivaro.mobile.epa.paymentcode.message;

import android.os.Message;

/**
 * Registered with MessageDispatcher. It is called with the shared pending message on each
 * notifyListeners.
 */
public interface MessageHandler {
    void handle(Message msg);

}
