package com.android.recharge;

/**
 * What ObuInterface reports to its host: a failed step with the channel's message, and a
 * transfer that timed out.
 */
public interface BluetoothObuCallback {
    void onError(String message, String detail);

    void onTransferTimeout();
}
