package com.unicom.xiaowo.account.shield.callback;

import com.unicom.xiaowo.account.shield.util.Logger;

import org.json.JSONObject;

/**
 * Reports a failed call to the log-in plugin to the current listener, in the same form as
 * TokenFailTask.
 */
class ProxyFailTask implements Runnable {
    final CallbackDispatcher dispatcher;
    final String message;

    ProxyFailTask(CallbackDispatcher dispatcher, String message) { this.dispatcher = dispatcher; this.message = message; }

    @Override
    public void run() {
        synchronized ("callbackLock") {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("resultCode", 1);
                jsonObject.put("resultMsg", message);
                jsonObject.put("resultData", "");
                jsonObject.put("traceId", "");
                jsonObject.put("operatorType", "CU");
                Logger.log("cbresult:" + jsonObject.toString());
                dispatcher.listener.onResult(jsonObject.toString());
            } catch (Exception e) {
                Logger.log("sendProxyFail error:" + e.getMessage());
            }
        }
    }
}
