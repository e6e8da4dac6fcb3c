package com.mivaro.mobile.epa.mobilerecharge.callback;

/**
 * One callback per payment outcome; onUnknown covers every other result.
 */
public interface PaymentStateListener {
    void onCancel();

    void onConfirm();

    // 支付失败
    void onFailure();

    void onUnknown();
}
