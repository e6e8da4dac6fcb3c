package com.mivaro.mobile.epa.dialog;

/**
 * Called from CrossProgressDialog.onCancel when the dialog is cancelled.
 */
public interface CancelCallback {
    void onCancelDialog();
}
