package com.unicom.xiaowo.account.shield.callback;

import com.unicom.xiaowo.account.shield.util.Logger;

/**
 * Hands a result the log-in plugin returned through the proxied listener to the current listener,
 * as given.
 */
class ProxyResultTask implements Runnable {
    final CallbackDispatcher dispatcher;
    final String result;

    ProxyResultTask(CallbackDispatcher dispatcher, String result) { this.dispatcher = dispatcher; this.result = result; }

    @Override
    public void run() {
        // Shares the interned lock with the other result tasks.
        synchronized ("callbackLock") {
            try {
                Logger.log("cbresult:[redacted]");
                dispatcher.listener.onResult(result);
            } catch (Exception e) {
                Logger.log("sendProxyResult error:" + e.getMessage());
            }
        }
    }
}
