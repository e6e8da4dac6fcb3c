package com.mivaro.mobile.epa.lifepayment;

import com.mivaro.mobile.epa.dialog.CancelCallback;

/**
 * Used for the repay dialog. It behaves the same as OrderPayCancelListener.
 */
class OrderQueryCancelListener implements CancelCallback {

    final TuitionOrderDetailFragment fragment;

    OrderQueryCancelListener(TuitionOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelDialog() {
        fragment.orderRequest.cancelPendingRequests();
    }
}
