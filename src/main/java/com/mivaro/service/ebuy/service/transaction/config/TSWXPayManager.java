package com.mivaro.service.ebuy.service.transaction.config;

/**
 * Keeps one shared instance that holds the WeChat pay result listener.
 */
public class TSWXPayManager {

    private static TSWXPayManager mInstance;

    private OnWxPayResultListener onWxPayResultListener = null;

    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both saw null from each building one.
     */
    public static TSWXPayManager getInstance() {
        if (mInstance == null) {
            synchronized (TSWXPayManager.class) {
                if (mInstance == null) {
                    mInstance = new TSWXPayManager();
                }
            }
        }
        return mInstance;
    }

    public interface OnWxPayResultListener {

        void onPayResult(int code, String message);
    }

    /**
     * 设置微信支付结果监听器
     */
    public void setOnWxPayResultListener(OnWxPayResultListener l) {
        // Only one listener is held. Setting another replaces it, and passing null clears it.
        onWxPayResultListener = l;
    }

    /**
     * 获取微信支付结果监听器
     */
    public OnWxPayResultListener getOnWxPayResultListener() {
        return onWxPayResultListener;
    }
}
