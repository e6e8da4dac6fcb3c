package com.unicom.xiaowo.account.shield.callback;

import android.os.Handler;
import android.os.Looper;

import com.unicom.xiaowo.account.shield.ResultListener;

import org.json.JSONObject;

public class CallbackDispatcher {
    volatile static boolean resultPending;
    /**
     * Every notify and dispatch method posts here, so listeners always run on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    ResultListener listener = null;
    private static volatile CallbackDispatcher instance;
    public static CallbackDispatcher getInstance() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads.
        if (instance == null) {
            synchronized (CallbackDispatcher.class) {
                if (instance == null) instance = new CallbackDispatcher();
            }
        }
        return instance;
    }
    private CallbackDispatcher() { }
    public void notifyCancel() { mainHandler.post(new LoginCancelTask(this)); }
    public void notifySwitchAccount() { mainHandler.post(new SwitchAccountTask(this)); }
    public void notifyFail(String failMsg) { mainHandler.post(new TokenFailTask(this, failMsg)); }
    public void notifySuccess(String token) { mainHandler.post(new TokenSuccessTask(this, token)); }
    public void setListener(ResultListener resultListener) {
        resultPending = false;
        if (listener != null) listener = null;
        // Tasks read listener when they run, not when posted, so results still queued reach the
        // new listener.
        listener = resultListener;
    }
    public void dispatchProxyResult(final String result) { mainHandler.post(new ProxyResultTask(this, result)); }
    public void dispatchProxyFail(final String message) { mainHandler.post(new ProxyFailTask(this, message)); }

    /**
     * Runs on the caller's thread without the shared lock; a null callback is skipped.
     */
    public static void sendFailResult(ResultListener resultCallback, String msg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("resultCode", 1);
            jsonObject.put("resultMsg", msg);
            jsonObject.put("resultData", "");
            jsonObject.put("traceId", "");
            jsonObject.put("operatorType", "CU");
            if (resultCallback != null) resultCallback.onResult(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
