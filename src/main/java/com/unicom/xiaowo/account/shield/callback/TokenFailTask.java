package com.unicom.xiaowo.account.shield.callback;

import com.unicom.xiaowo.account.shield.util.Logger;

import org.json.JSONObject;

class TokenFailTask implements Runnable {
    final CallbackDispatcher dispatcher;
    final String message;
    TokenFailTask(CallbackDispatcher dispatcher, String message) { this.dispatcher = dispatcher; this.message = message; }
    @Override
    public void run() {
        // Shares the interned lock with the other result tasks.
        synchronized ("callbackLock") {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("resultCode", 1);
                // Same fields as sendFailResult, including the empty traceId, but delivered on the
                // main thread under the shared lock.
                jsonObject.put("resultMsg", message);
                jsonObject.put("resultData", "");
                jsonObject.put("traceId", "");
                jsonObject.put("operatorType", "CU");
                Logger.log("cbresult:" + jsonObject.toString());
                dispatcher.listener.onResult(jsonObject.toString());
            } catch (Exception e) {
                Logger.log("sendTokenFail error:" + e.getMessage());
            }
        }
    }
}
