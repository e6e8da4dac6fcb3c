package com.mivaro.mobile.epa.scancode.result;

import com.mivaro.mobile.epa.scancode.dialog.ConfirmDialogFragment;
import com.mivaro.mobile.epa.scancode.dialog.DialogListener;

/**
 * Dialog for coupon code 6007. Both buttons only dismiss. The flow goes on in dismissListener, so
 * any way of closing the dialog continues it.
 */
class RaffleDialogListener implements DialogListener {
    final ScanResultHandler.RaffleCallback raffleCallback;

    RaffleDialogListener(ScanResultHandler.RaffleCallback callback) {
        raffleCallback = callback;
    }

    @Override
    public void leftBtnListener() {
        ConfirmDialogFragment.newInstance().dismiss();
    }

    @Override
    public void rightListener() {
        ConfirmDialogFragment.newInstance().dismiss();
    }

    @Override
    public void dismissListener() {
        raffleCallback.scanResultHandler.navigateByService();
        raffleCallback.scanResultHandler.activity3.finish();
    }
}
