package com.mivaro.mobile.epa.utils.cashier;

/**
 * Non-success outcomes of a cashier flow. Success goes through UpdateCallback or ResultCallback
 * instead.
 */
public interface PayCallback2 {
    void onNeedLogin();

    void onCancel();

    void onFailure();
}
