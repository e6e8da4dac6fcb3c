package com.unicom.xiaowo.account.shield.callback;

import com.unicom.xiaowo.account.shield.util.Logger;

class TokenSuccessTask implements Runnable {
    final CallbackDispatcher dispatcher;
    final String token;
    TokenSuccessTask(CallbackDispatcher dispatcher, String token) { this.dispatcher = dispatcher; this.token = token; }
    @Override
    public void run() {
        synchronized ("callbackLock") {
            try {
                // The result carries the token, so its content is not logged
                Logger.log("cbresult:[redacted]");
                // The raw token string is delivered as is, unlike the JSON built for the other
                // results.
                dispatcher.listener.onResult(token);
            } catch (Exception e) {
                Logger.log("sendTokenResult error:" + e.getMessage());
            }
        }
    }
}
