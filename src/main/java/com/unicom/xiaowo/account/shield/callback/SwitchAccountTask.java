package com.unicom.xiaowo.account.shield.callback;

import com.unicom.xiaowo.account.shield.util.Logger;

import org.json.JSONObject;

class SwitchAccountTask implements Runnable {
    final CallbackDispatcher dispatcher;
    SwitchAccountTask(CallbackDispatcher dispatcher) { this.dispatcher = dispatcher; }
    @Override
    public void run() {
        synchronized ("callbackLock") {
            try {
                JSONObject jsonObject = new JSONObject();
                // Code 3 reports an account switch, distinct from cancel (2) and failure (1).
                jsonObject.put("resultCode", 3);
                jsonObject.put("resultMsg", "切换账号");
                jsonObject.put("resultData", "");
                jsonObject.put("operatorType", "CU");
                Logger.log("cbresult:" + jsonObject.toString());
                // A null listener throws here and the result is lost after logging.
                dispatcher.listener.onResult(jsonObject.toString());
            } catch (Exception e) {
                Logger.log("sendSwitchAccount error:" + e.getMessage());
            }
        }
    }
}
