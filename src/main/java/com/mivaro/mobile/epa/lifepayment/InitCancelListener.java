package com.mivaro.mobile.epa.lifepayment;

import com.mivaro.mobile.epa.dialog.CancelCallback;

class InitCancelListener implements CancelCallback {
    final PaymentDetailFragment detailFragment;

    InitCancelListener(PaymentDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onCancelDialog() {
        // Reads paymentRequest when the dialog is cancelled, so it cancels whichever request
        // object the fragment holds at that moment.
        detailFragment.paymentRequest.cancelPendingRequests();
    }
}
