package com.mivaro.webview.callback;

/**
 * Process-wide holder for a single result callback. Setting a new one replaces the old.
 */
public class CallbackManager {

    public static CallbackManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The instance is created on the first call to getInstance.
     */
    private static class SingletonHolder {
        private static final CallbackManager INSTANCE = new CallbackManager();
    }

    private ResultCallback callback;

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public interface ResultCallback {
        void onResult(ResultCode2 code, String data, String channel, String cbFunc);
    }

    public enum ResultCode2 {
        SUCCESS, FAILURE, CANCEL, MISSING
    }
}
