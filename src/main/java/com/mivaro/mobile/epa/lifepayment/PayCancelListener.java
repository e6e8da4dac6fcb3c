package com.mivaro.mobile.epa.lifepayment;

import com.mivaro.mobile.epa.dialog.CancelCallback;

class PayCancelListener implements CancelCallback {
    final PaymentDetailFragment detailFragment;

    PayCancelListener(PaymentDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onCancelDialog() {
        // Cancels the pending repay request on the fragment's current request object when the
        // dialog is dismissed.
        detailFragment.paymentRequest.cancelPendingRequests();
    }
}
