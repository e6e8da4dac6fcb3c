package com.mivaro.mobile.epa.transfermanager.callback;

/**
 * Carries no result or error; the caller learns only that the transfer ended.
 */
public interface TransferCallback {
    /** notify the caller when transfer is done */
    void onTransferDone();
}
