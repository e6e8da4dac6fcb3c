package com.unicom.xiaowo.account.shield.callback;

import com.unicom.xiaowo.account.shield.util.Logger;

import org.json.JSONObject;

class LoginCancelTask implements Runnable {
    final CallbackDispatcher dispatcher;
    LoginCancelTask(CallbackDispatcher dispatcher) { this.dispatcher = dispatcher; }
    @Override
    public void run() {
        // The literal is interned, so all result tasks lock one shared monitor and listener calls
        // never overlap.
        synchronized ("callbackLock") {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("resultCode", 2);
                jsonObject.put("resultMsg", "取消登录");
                jsonObject.put("resultData", "");
                jsonObject.put("operatorType", "CU");
                Logger.log("cbresult:" + jsonObject.toString());
                // A null listener throws here; the catch only logs it and the result is dropped.
                dispatcher.listener.onResult(jsonObject.toString());
            } catch (Exception e) {
                Logger.log("sendLoginCancel error:" + e.getMessage());
            }
        }
    }
}
